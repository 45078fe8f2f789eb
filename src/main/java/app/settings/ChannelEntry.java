package app.settings;

import android.content.Context;

public class ChannelEntry
{
	public int number;  
	public int type; 
	public boolean isDual; 
	String label;
	String source;
	String displayName;

    /**
     * Returns false for a null item or metrics or item status 1. With onlyInternal, only metrics
     * states 1, 2 and 4 are accepted.
     */
    public boolean bindEntry(Context context, int number, EventPacket metrics, CommandResult item, Boolean onlyInternal)
    {
    	boolean result = false;
    	
    	if (item == null)
    		return result;
    	
    	if (metrics == null)
    		return result;
    	
    	if (item.status != 1)
    	{	
    		if (onlyInternal)
    		{
		    	if (onlyInternal)
		    	{
		    	   if ((metrics.state != 1) && (metrics.state != 2) && (metrics.state != 4))
		    		   return result;
		    	}
    		}	
			this.number = number;
			this.source = item.source;
			
	    	this.type = metrics.state;
	    	this.label = String.format("%02d %s", number, metrics.description);
	    	this.displayName = (metrics.deactivated) ? String.format("%s %s", InputListItem.stateText(context, type), "(D)") : String.format("%s", InputListItem.stateText(context, type));
	    	this.isDual = metrics.deactivated;
	    	
	    	// Labels ending "-O" or "-M" with type 0 are rejected, but the fields have already
	    	// been set.
	    	if (((label.endsWith("-O")) || (label.endsWith("-M"))) && (type == 0))
	    		result = false;
	    	else
	    		result = true;	
    	}
    	
    	return result;
    }	
}
