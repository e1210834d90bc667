/*
 * Parses masterdata.json once into a map from attribute name to its label/value list, then answers
 * lookups from that map. getInstance builds the single instance under the class lock and reports a
 * read failure as the checked RFIDICUIException. getVocabularyLabels and getVocabularyElements
 * both look up by attribute name, but differ on an absent name: the first gives an empty list, the
 * second null.
 */
package com.ibm.ts.ui.common.masterdata.model;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.rfidic.metadata.IAttributeMetaData;
import com.ibm.rfidic.utils.globalization.LabelValueBean;
import com.ibm.ts.ui.common.exceptions.RFIDICUIException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the vocabulary elements from the classpath file
 * com/ibm/ts/ui/common/masterdata/model/masterdata.json: {attributeName: [{"label", "value"}]},
 * each list in file order.
 */
public class MasterdataProvider {

	/**
	 * Set only by getInstance, since the constructor is private; it stays null until the first
	 * read succeeds.
	 */
	private static MasterdataProvider instance;

	private Map<String, List<LabelValueBean>> vocabularyElements = new HashMap<String, List<LabelValueBean>>();

	private MasterdataProvider(JSONObject masterdataJSON) {
		// Keys come from a HashMap, so attributes have no order; only each element list keeps the
		// file order.
		for (Object attributeName : masterdataJSON.keySet()) {
			JSONArray elementsJSON = (JSONArray) masterdataJSON.get(attributeName);
			List<LabelValueBean> elements = new ArrayList<LabelValueBean>();
			for (int i=0; i<elementsJSON.size(); i++) {
				JSONObject elementJSON = (JSONObject) elementsJSON.get(i);
				// A missing "label" or "value" key gives a null field, and a non-string value
				// throws ClassCastException.
				elements.add(new LabelValueBean((String) elementJSON.get("label"), (String) elementJSON.get("value")));
			}
			vocabularyElements.put((String) attributeName, elements);
		}
	}

	public static synchronized MasterdataProvider getInstance() throws RFIDICUIException {
		if (instance == null) {
			try (InputStream in = MasterdataProvider.class.getResourceAsStream("masterdata.json")) {
				if (in == null) {
					// getResourceAsStream returns null instead of throwing, so this turns the miss
					// into an IOException for the catch below.
					throw new FileNotFoundException("masterdata.json");
				}
				instance = new MasterdataProvider(JSONObject.parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
			} catch (IOException e) {
				// instance stays null, so a later call tries the read again.
				throw new RFIDICUIException("Master data can't be read", e);
			}
		}
		return instance;
	}

	/**
	 * @return List - the labels of the attribute's vocabulary elements, empty if it has none
	 */
	public List<String> getVocabularyLabels(String attributeName) {
		// A new list on each call, so a caller may change it without touching the stored data.
		List<String> labels = new ArrayList<String>();
		List<LabelValueBean> elements = vocabularyElements.get(attributeName);
		if (elements != null) {
			for (LabelValueBean element : elements) {
				// For example, [{"label": "Add", "value": "ADD"}] gives ["Add"].
				labels.add(element.getLabel());
			}
		}
		return labels;
	}

	/**
	 * @return List - the attribute's vocabulary elements, or null if it has none
	 */
	public List<LabelValueBean> getVocabularyElements(IAttributeMetaData attribute) {
		// Returns the stored list itself; a null attribute throws NullPointerException at getName.
		return vocabularyElements.get(attribute.getName());
	}
}
