/*
 * Holds one lazily built copy of the parsed metadata. getInstance reads the resource once, under
 * the class lock, and the constructor turns each JSON section into EntityMetaData objects that the
 * getters hand out unchanged. An event type from getEventTypes is also its own metadata, so
 * getEventTypeMetaData only casts it back.
 */
package com.ibm.rfidic.metadata;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the event types, the event document header and the vocabulary types from the classpath
 * file com/ibm/rfidic/metadata/metadata.json:
 * {"eventTypes": [{"name", "attributes": [...]}], "epcisDocument": [...], "vocabularyTypes": {name: [...]}}.
 */
public class MetaDataManager {

	/**
	 * Set only by getInstance, since the constructor is private; it stays null until the first
	 * read succeeds.
	 */
	private static MetaDataManager instance;

	private EntityMetaData[] eventTypes;

	private EntityMetaData epcisDocument;

	private Map<String, IMDMMetaData> vocabularyTypes = new HashMap<String, IMDMMetaData>();

	private MetaDataManager(JSONObject metaDataJSON) {
		JSONArray eventTypesJSON = (JSONArray) metaDataJSON.get("eventTypes");
		this.eventTypes = new EntityMetaData[eventTypesJSON.size()];
		for (int i=0; i<eventTypes.length; i++) {
			// Only the "attributes" array of each event type is read, and index i keeps the file
			// order.
			eventTypes[i] = new EntityMetaData((JSONArray) ((JSONObject) eventTypesJSON.get(i)).get("attributes"));
		}
		this.epcisDocument = new EntityMetaData((JSONArray) metaDataJSON.get("epcisDocument"));
		JSONObject vocabularyTypesJSON = (JSONObject) metaDataJSON.get("vocabularyTypes");
		// Keys come from a HashMap, so no order is kept; vocabulary types are reached by name
		// only.
		for (Object name : vocabularyTypesJSON.keySet()) {
			vocabularyTypes.put((String) name, new EntityMetaData((JSONArray) vocabularyTypesJSON.get(name)));
		}
	}

	public static synchronized MetaDataManager getInstance() {
		if (instance == null) {
			try (InputStream in = MetaDataManager.class.getResourceAsStream("metadata.json")) {
				// getResourceAsStream returns null for a missing resource instead of throwing, so
				// it is turned into an IOException to share the catch below.
				if (in == null) {
					throw new FileNotFoundException("metadata.json");
				}
				instance = new MetaDataManager(JSONObject.parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
			} catch (IOException e) {
				// instance stays null here, so a later call tries the read again.
				throw new UncheckedIOException("Metadata can't be read", e);
			}
		}
		return instance;
	}

	public IEventType[] getEventTypes() {
		// Returns the field itself, so changes made by a caller are seen by every later caller.
		return eventTypes;
	}

	public IEventTypeMetaData getEventTypeMetaData(IEventType eventType) {
		// Works only for values taken from getEventTypes; any other IEventType implementation
		// throws ClassCastException.
		return (EntityMetaData) eventType;
	}

	public IEventTypeMetaData getEPCISDocumentMetaData() {
		return epcisDocument;
	}

	/**
	 * @return IMDMMetaData - the vocabulary type of that name, or null if there is none
	 */
	public IMDMMetaData getVocabularyType(String name) {
		return vocabularyTypes.get(name);
	}
}
