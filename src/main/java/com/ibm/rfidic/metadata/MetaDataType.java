package com.ibm.rfidic.metadata;

/**
 * The data type of an attribute, such as "string", "int", "float", "double", "datetime" or
 * "boolean".
 */
public class MetaDataType {

	private String metaDataType;

	public MetaDataType(String metaDataType) {
		this.metaDataType = metaDataType;
	}

	public String getMetaDataType() {
		return metaDataType;
	}
}
