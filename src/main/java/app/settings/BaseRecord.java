/*
 * Abstract class with only a package-private, empty no-argument constructor.
 */
package app.settings;

abstract class BaseRecord {
	
	BaseRecord()
	{
		
	}

}
