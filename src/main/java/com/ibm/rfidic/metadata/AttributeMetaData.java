package com.ibm.rfidic.metadata;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

/**
 * An attribute read from the metadata file: {"name", "type", "extension", "vocabularies"}, where
 * "extension" defaults to false and "vocabularies" may be left out.
 */
class AttributeMetaData implements IAttributeMetaData {

	private String name;

	private boolean extension;

	private MetaDataType type;

	private String[] vocabularies;

	AttributeMetaData(JSONObject attributeJSON) {
		this.name = (String) attributeJSON.get("name");
		this.extension = Boolean.TRUE.equals(attributeJSON.get("extension"));
		this.type = new MetaDataType((String) attributeJSON.get("type"));
		JSONArray vocabulariesJSON = (JSONArray) attributeJSON.get("vocabularies");
		if (vocabulariesJSON != null) {
			this.vocabularies = (String[]) vocabulariesJSON.toArray(new String[0]);
		}
	}

	public String getName() {
		return name;
	}

	public boolean isExtension() {
		return extension;
	}

	public MetaDataType getType() {
		return type;
	}

	public String[] getVocabularies() {
		return vocabularies;
	}
}
