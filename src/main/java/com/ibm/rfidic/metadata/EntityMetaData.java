package com.ibm.rfidic.metadata;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

/**
 * The attributes of an event type, the event document header or a vocabulary type, in file
 * order. An event type is its own metadata.
 */
class EntityMetaData implements IEventType, IEventTypeMetaData, IMDMMetaData {

	private IAttributeMetaData[] attributes;

	EntityMetaData(JSONArray attributesJSON) {
		this.attributes = new IAttributeMetaData[attributesJSON.size()];
		for (int i=0; i<attributes.length; i++) {
			attributes[i] = new AttributeMetaData((JSONObject) attributesJSON.get(i));
		}
	}

	public IAttributeMetaData[] getAttributesMetaData() {
		return attributes;
	}

	public IAttributeMetaData getAttributeMetaDataByName(String name) {
		for (int i=0; i<attributes.length; i++) {
			if (attributes[i].getName().equals(name)) {
				return attributes[i];
			}
		}
		return null;
	}
}
