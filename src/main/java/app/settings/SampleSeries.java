/*
 * Decodes a sample series record in format 5, 6 or 9 into up to 2375 float samples. It tracks min
 * and max over three windows: samples 1 to 288, 1 to 2016, and 2017 onward. A window left with no
 * counted samples gets default limits. Format 9 also reads a scale from tab-separated text after
 * the samples and maps raw values onto it. Other formats only set payload, and type 2 in char 1
 * returns false without parsing.
 */
package app.settings;

import java.util.ArrayList;

public class SampleSeries
{
	public int type;
	public int format;
	/**
	 * Low, Mid and High pairs cover sample numbers 1-288, 1-2016 and 2017-2375; zeros are never
	 * counted.
	 */
	public float minLow;
	public float maxLow;
	public float minMid;
	public float maxMid;
	public float minHigh;
	public float maxHigh;
	/**
	 * Set only in format 9, from the scale text.
	 */
	public float floor;
	public float ceiling;
	public String label;
	public String unit;
	public String payload;
	public ArrayList samples;
	int recordNumber;
	
	public SampleSeries()
	{
		samples = new ArrayList();
	}
	
	public boolean parse(char charArray[])
	{
		boolean result = true;
		
		type = (int)charArray[1];
    	if (type != 2)
    	{
    		// Two chars big-endian from chars 2 and 3.
    		recordNumber = (int)charArray[2] * 256 + (int)charArray[3];
    		format = (int)charArray[4];
    		
    		if (format == 9)  //scale text follows the samples
    		{
    			String splitter = Character.toString((char)9);
	    		// The scale text starts at char 2386, which is 5 + 2381, and is split on tab. Part
	    		// 0 is unused, parts 1 and 2 are the floor and ceiling, and parts 3 and 4 are the
	    		// label and unit.
	    		String textArray[] = ByteConverter.charRangeToString(charArray, 2386, charArray.length - 2381 - 5).split(splitter);
	    		floor = Float.valueOf(textArray[1]);
	    		ceiling = Float.valueOf(textArray[2]);
	    	    label = textArray[3];
	    	    unit = textArray[4];
	    		payload = ByteConverter.charRangeToString(charArray, 5, 2381);
    		}
    		else
	    		payload = ByteConverter.charRangeToString(charArray, 5, charArray.length - 5);
    	
    	    // Cleared so that a reparse replaces the samples instead of appending to them.
    	    samples.clear();
    	    
    		// Sentinels: any counted sample narrows them. A window with none leaves max below min,
    		// which the default checks detect.
    		minLow = 9999.99f;
    		maxLow = -9999.99f;
    		minMid = 9999.99f;
    		maxMid = -9999.99f;
    		minHigh = 9999.99f;
    		maxHigh = -9999.99f;
    		
    		if (format == 5)  //two chars per sample in hundredths, above 100 is negative
    		{
    			for (int c = 1; c < 2376; c++)
    			{
    				// Sample c reads chars 2c+3 and 2c+4: c=1 reads chars 5 and 6. Chars 0x07 and
    				// 0xD0 are 2000, which gives 20.0. A raw 10550 gives 105.5, which is stored as
    				// -5.5.
    				int offset = c * 2 + 4;
    				float sample = (float) (((int)charArray[offset - 1] * 256 + (int)charArray[offset]) / 100.0);
   				
    				if (sample > 100)
    					sample = -(sample - 100);
    				
    				samples.add(sample);
    				
    				// Zero samples are still added to samples but are kept out of every window.
    				if ((c <= 288) && (sample != 0))
    				{
    					if (sample < minLow)
    						minLow = sample;
    					if (sample > maxLow)
    						maxLow = sample;
    				}	
					
    				if ((c <= 2016) && (sample != 0))
    				{
    					if (sample < minMid)
    						minMid = sample;
    					if (sample > maxMid)
    						maxMid = sample;
    				}	
					
    				if ((c >= 2017) && (sample != 0))
    				{
    					if (sample < minHigh)
    						minHigh = sample;
    					if (sample > maxHigh)
    						maxHigh = sample;
    				}	
    			}	

    			// A window with no non-zero sample falls back to 18 to 22.
    			if (maxLow < minLow)
    			{
    				minLow = 18f;
    				maxLow = 22f;
    			}
    			
    			if (maxMid < minMid)
    			{
    				minMid = 18f;
    				maxMid = 22f;
    			}
    			
    			if (maxHigh < minHigh)
    			{
    				minHigh = 18f;
    				maxHigh = 22f;
    			}
    		}
    		else if (format == 6) //one char per sample
    		{
    			for (int c = 1; c < 2376; c++)
    			{
    				// Sample c reads char c+4, so chars 5 to 2379 hold samples 1 to 2375.
    				int offset = c + 3;
    				float sample = (float) charArray[offset + 1];
    				
    				samples.add(sample);
    				
    				if ((c <= 288) && (sample > 0))
    				{
    					if (sample < minLow)
    						minLow = sample;
    					if (sample > maxLow)
    						maxLow = sample;
    				}	
					
    				if ((c <= 2016) && (sample > 0))
    				{
    					if (sample < minMid)
    						minMid = sample;
    					if (sample > maxMid)
    						maxMid = sample;
    				}	
					
    				if ((c >= 2017) && (sample > 0))
    				{
    					if (sample < minHigh)
    						minHigh = sample;
    					if (sample > maxHigh)
    						maxHigh = sample;
    				}	
    			}	

    			// A window with no positive sample falls back to 40 to 60.
    			if (maxLow < minLow)
    			{
    				minLow = 40f;
    				maxLow = 60f;
    			}
    			
    			if (maxMid < minMid)
    			{
    				minMid = 40f;
    				maxMid = 60f;
    			}
    			
    			if (maxHigh < minHigh)
    			{
    				minHigh = 40f;
    				maxHigh = 60f;
    			}
    		}
    		else if (format == 9) //samples scaled between floor and ceiling
    		{
    			for (int c = 1; c < 2376; c++)
    			{
    				int offset = c + 3;
    				float sample = (float) charArray[offset + 1];
    				
    				// A raw value of 0 or 1 stores the floor but is not counted in any window.
    				if (sample <= 1)
    				{
    					samples.add(floor);
    					sample = 0f;
    				}
    				else if (sample > 1)
    				{
    					// Example with floor 10, ceiling 30 and raw 121: s = 121/241*9.9+0.1 ≈
    					// 5.07, and level = 10 + 2*5.07 ≈ 20.14.
    					float s = (float) (sample / 241f * 9.9 + 0.1);
						float level = floor + (ceiling - floor) / 10 * s;;
        				if (s > 0.1f)
        				{
        					sample = level;
        					samples.add(level);
        				}
        				else
        					sample = 0f;
    				}	
    				
    				// Only positive levels are counted, so with a negative floor, levels at or
    				// below 0 are left out of the windows.
    				if ((c <= 288) && (sample > 0))
    				{
    					if (sample < minLow)
    						minLow = sample;
    					if (sample > maxLow)
    						maxLow = sample;
    				}	
					
    				if ((c <= 2016) && (sample > 0))
    				{
    					if (sample < minMid)
    						minMid = sample;
    					if (sample > maxMid)
    						maxMid = sample;
    				}	
					
    				if ((c >= 2017) && (sample > 0))
    				{
    					if (sample < minHigh)
    						minHigh = sample;
    					if (sample > maxHigh)
    						maxHigh = sample;
    				}	
    			}	

    			// A range left without samples spans the scale, floor to ceiling.
    			if (maxLow < minLow)
    			{
    				minLow = floor;
    				maxLow = ceiling;
    			}
    			
    			if (maxMid < minMid)
    			{
    				minMid = floor;
    				maxMid = ceiling;
    			}
    			
    			if (maxHigh < minHigh)
    			{
    				minHigh = floor;
    				maxHigh = ceiling;
    			}

    			// Each max is raised by 0.1: 20.14 becomes 20.24.
    			maxLow = (maxLow * 10 + 1) / 10;
    			maxMid = (maxMid * 10 + 1) / 10;
    			maxHigh = (maxHigh * 10+ 1) / 10;
     			
    			// A non-zero min is raised by 0.1 and then lowered by 1, so 20.14 becomes 19.24; a
    			// min of 0 stays 0.
    			if (minLow != 0)
    				minLow = (minLow * 10 + 1) / 10;
    			if (minLow != 0)
    				minLow = minLow - 1;
    			if (minMid != 0)
    				minMid = (minMid * 10 + 1) / 10;
    			if (minMid != 0)
    				minMid = minMid - 1;
    			if (minHigh != 0)
    				minHigh = (minHigh * 10 + 1) / 10;
    			if (minHigh != 0)
    				minHigh = minHigh - 1;
    		}
    	}
    	
		if (type == 2)
			result = false;
		
		return result;
	}
	
}
