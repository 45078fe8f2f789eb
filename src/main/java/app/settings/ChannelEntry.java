/*
 * Decides whether one channel entry can be built from an input reply and its event state, and
 * fills the entry's fields when it can. bindEntry reads input.status, input.source and the state,
 * description and deactivated flag of the event. It returns whether the caller should keep the
 * entry.
 */
package app.settings;

import android.content.Context;

public class ChannelEntry
{
	public int number;  
	public int type; 
	/**
	 * Mirrors inputState.deactivated; it also decides whether displayName gets the "(D)" suffix.
	 */
	public boolean isDual; 
	String label;
	String source;
	String displayName;

    /**
     * Returns false for a null input or input state, or input status 1. With onlyInternal, only
     * input states 1, 2 and 4 are accepted.
     */
    public boolean bindEntry(Context context, int number, EventPacket inputState, CommandResult input, Boolean onlyInternal)
    {
    	boolean result = false;
    	
    	if (input == null)
    		return result;
    	
    	if (inputState == null)
    		return result;
    	
    	if (input.status != 1)
    	{	
    		if (onlyInternal)
    		{
		    	if (onlyInternal)
		    	{
		    	   if ((inputState.state != 1) && (inputState.state != 2) && (inputState.state != 4))
		    		   return result;
		    	}
    		}	
			// The fields are written before the label test below, so a false result from that test
			// still leaves them overwritten.
			this.number = number;
			this.source = input.source;
			
	    	this.type = inputState.state;
	    	// Two-digit padded number, then the event description: number 5 and "Hall" give "05
	    	// Hall".
	    	this.label = String.format("%02d %s", number, inputState.description);
	    	this.displayName = (inputState.deactivated) ? String.format("%s %s", InputListItem.stateText(context, type), "(D)") : String.format("%s", InputListItem.stateText(context, type));
	    	this.isDual = inputState.deactivated;
	    	
	    	// An entry whose description ends in "-O" or "-M" is rejected only when its state is
	    	// 0, for example "07 Door-O" with state 0.
	    	if (((label.endsWith("-O")) || (label.endsWith("-M"))) && (type == 0))
	    		result = false;
	    	else
	    		result = true;	
    	}
    	
    	return result;
    }	
}
