package com.ibm.rfidic.metadata;

/**
 * One attribute of an event type, the event document header or a vocabulary type.
 */
public interface IAttributeMetaData {

	String getName();

	boolean isExtension();

	MetaDataType getType();

	/**
	 * @return String[] - the names of the attribute's vocabulary types, or null if it has none
	 */
	String[] getVocabularies();
}
