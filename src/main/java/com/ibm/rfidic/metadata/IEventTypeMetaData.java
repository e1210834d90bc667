package com.ibm.rfidic.metadata;

/**
 * The attributes of an event type, or of the event document header.
 */
public interface IEventTypeMetaData {

	IAttributeMetaData[] getAttributesMetaData();

	/**
	 * @return IAttributeMetaData - the attribute of that name, or null if there is none
	 */
	IAttributeMetaData getAttributeMetaDataByName(String name);
}
