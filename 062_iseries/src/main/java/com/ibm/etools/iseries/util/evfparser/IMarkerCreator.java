package com.ibm.etools.iseries.util.evfparser;

/**
 * Receives parsed error records so that problem markers can be placed on the matching source file.
 */
public interface IMarkerCreator 
{
	/**
	 * @param record
	 * @param correctFileName
	 * @param isReadOnly must be the string true or false.
	 * @throws Exception
	 */
	public void createMarker(QSYSEventsFileErrorInformationRecord record, String correctFileName, String isReadOnly) throws Exception;

	/**
	 * This method is called by the EventsFileParserCore when a file location 
	 * starts with a connection name enclosed in '<' and '>'.
	 * 
	 * @param location the file location including the connection name prefix
	 * @param index the index of the closing '>' in the location
	 */
	public void updateConnectionName(String location, int index);

}
