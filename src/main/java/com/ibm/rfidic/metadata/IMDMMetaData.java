package com.ibm.rfidic.metadata;

/**
 * The attributes of a master data vocabulary type.
 */
public interface IMDMMetaData {

	IAttributeMetaData[] getAttributesMetaData();
}
