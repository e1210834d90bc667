/*
 * Builds the JSON that lists which query parameters a client can filter on and which master-data
 * entities, with their attributes, exist. First come fixed event fields with hand-chosen operators
 * and types. Then comes one parameter per business-transaction type label from the document header
 * metadata. Then come the extension attributes of each event type that are not already listed, and
 * finally a "MasterData" entry. A vocabulary becomes a dropdown only when it has between 1 and 200
 * labels. The response carries two arrays: "parameters" and "masterdata".
 */
package com.ibm.ts.web.ui.evb.model;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.rfidic.messages.RFIDICMessages;
import com.ibm.rfidic.metadata.IAttributeMetaData;
import com.ibm.rfidic.metadata.IEventType;
import com.ibm.rfidic.metadata.IEventTypeMetaData;
import com.ibm.rfidic.metadata.IMDMMetaData;
import com.ibm.rfidic.metadata.MetaDataManager;
import com.ibm.rfidic.utils.globalization.LabelValueBean;
import com.ibm.ts.ui.common.exceptions.RFIDICUIException;
import com.ibm.ts.ui.common.masterdata.model.MasterdataProvider;

import java.util.Iterator;
import java.util.List;

public class ParameterInfoProvider {
	
	/**
	 * Order matters here: the extension duplicate check scans the params built so far. So an
	 * extension named like a fixed field, such as "action", is skipped.
	 */
	public static JSONObject getParameterOptions() throws RFIDICUIException {
		
	    MetaDataManager metaManager = MetaDataManager.getInstance();
	    MasterdataProvider mdmProvider = MasterdataProvider.getInstance();

	    // Vocabulary sizes outside 1..maxVocabDropdownLength turn useVocab off. For example, 150
	    // labels gives a dropdown, while 0 or 250 labels give none.
	    int maxVocabDropdownLength = 200;
		
		JSONObject responseJSON = new JSONObject();
		JSONArray params = new JSONArray();

		// Operator and boolean display texts come from the message catalogue, so the JSON carries
		// localized labels.
		String txt_Less_Than = RFIDICMessages.getMessage(10462066).toString();
		String txt_Grtr_Than_Equal_To = RFIDICMessages.getMessage(10462067).toString();
		String txt_Matches = RFIDICMessages.getMessage(10462068).toString();
		String txt_Less_Than_Equal_To = RFIDICMessages.getMessage(10462069).toString();
		String txt_Greater_Than = RFIDICMessages.getMessage(10462070).toString();
		String txt_Transaction_Contains = RFIDICMessages.getMessage(10462071).toString();
        String txt_True = RFIDICMessages.getMessage(10462072).toString();
        String txt_False = RFIDICMessages.getMessage(10462073).toString();

	    // Each operator pairs a display label with a fixed code. These six instances are shared by
	    // the operator arrays of many parameters below.
	    ParameterInfoOperator lt = new ParameterInfoOperator(txt_Less_Than, "LT");
		ParameterInfoOperator le = new ParameterInfoOperator(txt_Less_Than_Equal_To, "LE");
		ParameterInfoOperator gt = new ParameterInfoOperator(txt_Greater_Than, "GT");
		ParameterInfoOperator ge = new ParameterInfoOperator(txt_Grtr_Than_Equal_To, "GE");
		ParameterInfoOperator matches = new ParameterInfoOperator(txt_Matches, "EQ");
		ParameterInfoOperator contains = new ParameterInfoOperator(txt_Transaction_Contains, "CONTAINS");
		
		//Explicit cases
		
		//Event time
		ParameterInfo eventTime = new ParameterInfo();
		eventTime.setParameterName("eventTime");
        // Time fields offer only "less than" and "greater than or equal", which lets a client
        // bound a range on both sides.
        ParameterInfoOperator[] eventTimeOperators = {lt, ge};
        eventTime.setOperators(eventTimeOperators);
		eventTime.setRequired(false);
		eventTime.setUseVocab(false);
		eventTime.setShowWithDescendantsOption(false);
		eventTime.setValueType("dateTime");
		JSONObject eventTimeJSON = eventTime.toJSON();
		params.add(eventTimeJSON);

		//Record time
		ParameterInfo recordTime = new ParameterInfo();
		recordTime.setParameterName("recordTime");
        ParameterInfoOperator[] recordTimeOperators = {lt, ge};
        recordTime.setOperators(recordTimeOperators);
		recordTime.setRequired(false);
		recordTime.setUseVocab(false);
		recordTime.setShowWithDescendantsOption(false);
		recordTime.setValueType("dateTime");
		JSONObject recordTimeJSON = recordTime.toJSON();
		params.add(recordTimeJSON);
		
		//Action
		ParameterInfo actionParameter = new ParameterInfo();
		actionParameter.setParameterName("action");
        ParameterInfoOperator[] actionOperators = {matches};
        actionParameter.setOperators(actionOperators);
		actionParameter.setRequired(false);
    	// The returned list is used without a null check, so the provider must return a list,
    	// possibly empty.
    	List<String> actionVocab = mdmProvider.getVocabularyLabels("action");
    	if (actionVocab.size() > 0 && actionVocab.size() <= maxVocabDropdownLength){
    	    actionParameter.setUseVocab(true);
    	    // toArray(new String[0]) copies the labels into a new array of exactly the list's
    	    // size.
    	    actionParameter.setVocab(actionVocab.toArray(new String[0]));
    	} else {
    	    actionParameter.setUseVocab(false);
    	}
		actionParameter.setShowWithDescendantsOption(false);
		actionParameter.setValueType("stringList");
		JSONObject actionJSON = actionParameter.toJSON();
		params.add(actionJSON);

		//BizStep
		ParameterInfo bizStep = new ParameterInfo();
		bizStep.setParameterName("bizStep");
        ParameterInfoOperator[] bizStepOperators = {matches};
        bizStep.setOperators(bizStepOperators);
		bizStep.setRequired(false);
    	List<String> bizStepVocab = mdmProvider.getVocabularyLabels("bizStep");
        //Check bizStep vocab does not exceed max dropdown length
    	if (bizStepVocab.size() > 0 && bizStepVocab.size() <= maxVocabDropdownLength){
            bizStep.setUseVocab(true);
            bizStep.setVocab(bizStepVocab.toArray(new String[0]));
        } else {
            bizStep.setUseVocab(false);
        }
    	bizStep.setShowWithDescendantsOption(false);
		bizStep.setValueType("stringList");
		JSONObject bizStepJSON = bizStep.toJSON();
		params.add(bizStepJSON);

    	//Disposition
		ParameterInfo disposition = new ParameterInfo();
		disposition.setParameterName("disposition");
        ParameterInfoOperator[] dispositionOperators = {matches};
        disposition.setOperators(dispositionOperators);
		disposition.setRequired(false);
    	List<String> dispositionVocab = mdmProvider.getVocabularyLabels("disposition");
		//Check disposition vocab does not exceed max dropdown length
    	if (dispositionVocab.size() > 0 && dispositionVocab.size() <= maxVocabDropdownLength){
    	    disposition.setUseVocab(true);
    	    disposition.setVocab(dispositionVocab.toArray(new String[0]));
    	} else {
    	    disposition.setUseVocab(false);
    	}
    	disposition.setShowWithDescendantsOption(false);
		disposition.setValueType("stringList");
		JSONObject dispositionJSON = disposition.toJSON();
		params.add(dispositionJSON);

		//ReadPoint
		ParameterInfo readPoint = new ParameterInfo();
		readPoint.setParameterName("readPoint");
        ParameterInfoOperator[] readPointOperators = {matches};
        readPoint.setOperators(readPointOperators);
		readPoint.setRequired(false);
		readPoint.setUseVocab(false);
        //ReadPoint needs the descendants option
    	readPoint.setShowWithDescendantsOption(true);
    	readPoint.setValueType("stringList");
		JSONObject readPointJSON = readPoint.toJSON();
		params.add(readPointJSON);

		//BizLocation
		ParameterInfo bizLocation = new ParameterInfo();		
		bizLocation.setParameterName("bizLocation");
        ParameterInfoOperator[] bizLocationOperators = {matches};
        bizLocation.setOperators(bizLocationOperators);
		bizLocation.setRequired(false);
		bizLocation.setUseVocab(false);
        //BizLocation needs the descendants option
	    bizLocation.setShowWithDescendantsOption(true);
		bizLocation.setValueType("stringList");
		JSONObject bizLocationJSON = bizLocation.toJSON();
		params.add(bizLocationJSON);


		//EPC
		ParameterInfo epcParameter = new ParameterInfo();		
		epcParameter.setParameterName("epc");
        ParameterInfoOperator[] epcOperators = {matches};
        epcParameter.setOperators(epcOperators);
		epcParameter.setRequired(false);
		epcParameter.setUseVocab(false);
		// An explicit empty vocab gives the same "vocab": [] output as the constructor default.
		String[] epcVocab = new String[0];
		epcParameter.setVocab(epcVocab);
	    epcParameter.setShowWithDescendantsOption(false);
		epcParameter.setValueType("stringList");
		JSONObject epcParameterJSON = epcParameter.toJSON();
		params.add(epcParameterJSON);

		//ParentId
		ParameterInfo parentId = new ParameterInfo();		
		parentId.setParameterName("parentID");
        ParameterInfoOperator[] parentIdOperators = {matches};
        parentId.setOperators(parentIdOperators);
		parentId.setRequired(false);
		parentId.setUseVocab(false);
		String[] parentIdVocab = new String[0];
		parentId.setVocab(parentIdVocab);
	    parentId.setShowWithDescendantsOption(false);
		parentId.setValueType("stringList");
		JSONObject parentIdJSON = parentId.toJSON();
		params.add(parentIdJSON);

		//AnyEPC
		ParameterInfo anyEpc = new ParameterInfo();		
		anyEpc.setParameterName("anyEPC");
        ParameterInfoOperator[] anyEpcOperators = {matches};
        anyEpc.setOperators(anyEpcOperators);
		anyEpc.setRequired(false);
		anyEpc.setUseVocab(false);
		String[] anyEpcVocab = new String[0];
		anyEpc.setVocab(anyEpcVocab);
	    anyEpc.setShowWithDescendantsOption(false);
		anyEpc.setValueType("stringList");
		JSONObject anyEpcJSON = anyEpc.toJSON();
		params.add(anyEpcJSON);

		//EPC Class
		ParameterInfo epcClass = new ParameterInfo();
		epcClass.setParameterName("epcClass");
        ParameterInfoOperator[] epcClassOperators = {matches};
        epcClass.setOperators(epcClassOperators);
		epcClass.setRequired(false);
		epcClass.setUseVocab(false);
		String[] epcClassVocab = new String[0];
		epcClass.setVocab(epcClassVocab);
	    epcClass.setShowWithDescendantsOption(false);
		epcClass.setValueType("stringList");
		JSONObject epcClassJSON = epcClass.toJSON();
		params.add(epcClassJSON);
		
		//Quantity
		ParameterInfo quantity = new ParameterInfo();
		quantity.setParameterName("quantity");
        // Numeric comparison operators are offered in addition to equality. Equality is listed
        // first.
        ParameterInfoOperator[] quantityOperators = {matches, gt, ge, lt, le};
        quantity.setOperators(quantityOperators);
		quantity.setRequired(false);
		quantity.setUseVocab(false);
		String[] quantityVocab = new String[0];
		quantity.setVocab(quantityVocab);
	    quantity.setShowWithDescendantsOption(false);
		quantity.setValueType("int");
		JSONObject quantityJSON = quantity.toJSON();
		params.add(quantityJSON);

		//BizTransactionList
		//Header metadata element
		IAttributeMetaData bizTransactionTypeMd = metaManager.getEPCISDocumentMetaData().getAttributeMetaDataByName("bizTransactionType");
		//bizTransactionType vocabs from header metadata
		List<LabelValueBean> bizTransactionTypeVocabElements = mdmProvider.getVocabularyElements(bizTransactionTypeMd);
		if (bizTransactionTypeVocabElements != null) {
			Iterator<LabelValueBean> iter = bizTransactionTypeVocabElements.iterator();
			while (iter.hasNext())
			{
				LabelValueBean bizTransactionType = iter.next();
				ParameterInfo bizTransaction = new ParameterInfo();
				// Each type label becomes its own parameter name; for example, label "po" gives
				// "bizTransaction_po". A null element list adds no such parameters.
				bizTransaction.setParameterName("bizTransaction_" + bizTransactionType.getLabel());
		        // Transaction parameters allow only the CONTAINS operator.
		        ParameterInfoOperator[] bizTransactionOperators = {contains};
		        bizTransaction.setOperators(bizTransactionOperators);
				bizTransaction.setRequired(false);
				bizTransaction.setUseVocab(false);
			    bizTransaction.setShowWithDescendantsOption(false);
				bizTransaction.setValueType("stringList");
				JSONObject bizTransactionJSON = bizTransaction.toJSON();
				params.add(bizTransactionJSON);
			}
		}

		// 		All other cases
		// Create master data entity list 
		JSONArray masterdataEntitiesJSON = new JSONArray();
		// Each event type gets two passes over its attributes. The first adds filter parameters
		// for extensions, and the second records master-data entities from any attribute that has
		// vocabularies.
		IEventType[] allEventTypes = metaManager.getEventTypes();
	    for (int e=0; e<allEventTypes.length; e++) {
	        IEventTypeMetaData eventTypeMd = metaManager.getEventTypeMetaData(allEventTypes[e]);
	    	IAttributeMetaData[] attributeMetaData = eventTypeMd.getAttributesMetaData();
	    	
	    	for (int i=0; i<attributeMetaData.length; i++){
	    		IAttributeMetaData attribute = attributeMetaData[i];
	    		
	    		String entityName = attribute.getName();
	    		boolean entityAlreadyIncluded = false;
	    		
	    		//Only add extensions
	    		if(!attribute.isExtension()){
	    			continue;
	    		}
	    		
	    		// params already holds the extensions of earlier event types. An extension shared
	    		// by several event types is therefore added once, using the first type's metadata.
	    		for (int j=0; j<params.size(); j++){
	    			JSONObject param = (JSONObject) params.get(j);
	    			if (param.get("parameterName").equals(entityName)){
	    				entityAlreadyIncluded = true;
	    			}
	    		}
	    		if(entityAlreadyIncluded){
	    			continue;
	    		}

	    		String extensionType = attribute.getType().getMetaDataType();

	    		ParameterInfo extension = new ParameterInfo();
	    		extension.setParameterName(entityName);

                ParameterInfoOperator[] extensionOperators;
	    		// string and boolean get equality only. Every other type, such as int or datetime,
	    		// gets all five operators.
	    		if(extensionType.equals("string") || extensionType.equals("boolean")){
	    		    extensionOperators = new ParameterInfoOperator[] {matches};
	    		} else {
	    		    extensionOperators = new ParameterInfoOperator[] {matches, gt, ge, lt, le};
	    		}
	    		
	    		extension.setOperators(extensionOperators);
	    		extension.setRequired(false);
	    		// Boolean extensions get a fixed dropdown of the localized true/false labels, and
	    		// no master-data vocabulary lookup is made.
	    		if(extensionType.equals("boolean")) {
	    			extension.setUseVocab(true);
	                String[] booleanVocab = {txt_True, txt_False};
	                extension.setVocab(booleanVocab);
	    		} else {
					List<String> extensionVocab = mdmProvider.getVocabularyLabels(entityName);

					if(extensionVocab.size() > 0 && extensionVocab.size() <= maxVocabDropdownLength){
						extension.setUseVocab(true);
						extension.setVocab(extensionVocab.toArray(new String[0]));
					} else {
						extension.setUseVocab(false);
					}
	    		}
	    		extension.setShowWithDescendantsOption(false);
	    		// The metadata type maps to a client value type. A type outside these five leaves
	    		// valueType null, and toJSON writes a null entry.
	    		if (extensionType.equals("string")){
	    		    extension.setValueType("stringList");
	    		} else if (extensionType.equals("int")){
	    		    extension.setValueType("int");
	    		} else if (extensionType.equals("float") || extensionType.equals("double")){
	    		    extension.setValueType("float");
	    		} else if (extensionType.equals("datetime")) {
	    		    extension.setValueType("dateTime");
	    		} else if (extensionType.equals("boolean")){
	    		    // Booleans use "string" rather than "stringList".
	    		    extension.setValueType("string");
	    		}

	    		JSONObject extensionJSON = extension.toJSON();
	    		params.add(extensionJSON);
	    	}
	    	

	    	//Now add to the master data list
	    	for (int i=0; i<attributeMetaData.length; i++){
	    	    IAttributeMetaData attribute = attributeMetaData[i];

	    	    String entityName = attribute.getName();
	    	    boolean entityAlreadyIncluded = false;

	    	    
	    		// Entities are deduplicated by name across all event types, so the first event
	    		// type that lists a name wins.
	    		for (int j=0; j<masterdataEntitiesJSON.size(); j++){
	    			JSONObject entity = (JSONObject) masterdataEntitiesJSON.get(j);
	    			if(entity.get("name").equals(entityName)){
	    				entityAlreadyIncluded = true;
	    			}
	    		}

				if(!entityAlreadyIncluded) {
	        	    
	        	    // An entity is added only when the attribute names vocabularies and those
	        	    // vocabularies yield at least one attribute.
	        	    String vocabularies[] = attribute.getVocabularies();

	        	    if(vocabularies != null && vocabularies.length > 0){
	        	        JSONObject masterdataEntityJSON = new JSONObject();
	        	        masterdataEntityJSON.put("name", entityName);
	        	        
	        	        JSONArray attributesJSON = new JSONArray();
	    	            
	                    for (int k=0; k<vocabularies.length; k++) {
	                        String vocab = vocabularies[k];
	                        // A vocabulary name with no registered type returns null and
	                        // contributes nothing.
	                        IMDMMetaData entity = metaManager.getVocabularyType(vocab);
	                        if(entity != null){
	                            IAttributeMetaData[] attributes = entity.getAttributesMetaData();
	                            if(attributes != null && attributes.length > 0){
				                    for (int l=0; l < attributes.length; l++){
				                            JSONObject attributeJSON = new JSONObject();
				                            attributeJSON.put("name", attributes[l].getName());
				                            attributeJSON.put("type", attributes[l].getType().getMetaDataType());
				                            // The duplicate check relies on JSONObject equality
				                            // over the name and type entries. An attribute
				                            // repeated across the entity's vocabularies is
				                            // therefore listed once.
				                            if(attributesJSON.contains(attributeJSON)){
				                                continue;
				                            } else {
				                                attributesJSON.add(attributeJSON);
				                            }
				                    }
	                            }
	                        }
	                    }
	                    // An attribute whose vocabularies resolve to no attributes is left out of
	                    // the masterdata array.
	                    if(attributesJSON.size() > 0){
            	            masterdataEntityJSON.put("attributes", attributesJSON);
            				masterdataEntitiesJSON.add(masterdataEntityJSON);
	                    }
	        	    }
				}
	    	}
	    }

		//MasterData
		ParameterInfo masterdata = new ParameterInfo();
		// MasterData is added after the extension loop, so the duplicate scan there never sees
		// this name.
		masterdata.setParameterName("MasterData");
        ParameterInfoOperator[] masterdataOperators = {matches};
        masterdata.setOperators(masterdataOperators);
		masterdata.setRequired(false);
		masterdata.setUseVocab(false);
		String[] masterdataVocab = new String[0];
		masterdata.setVocab(masterdataVocab);
	    masterdata.setShowWithDescendantsOption(false);
	    masterdata.setValueType("stringList");
		JSONObject masterdataJSON = masterdata.toJSON();
		params.add(masterdataJSON);

		// "parameters" holds every ParameterInfo JSON in the order built. "masterdata" holds
		// name/attributes objects, where each attribute has a name and a type.
		responseJSON.put("parameters", params);
		responseJSON.put("masterdata", masterdataEntitiesJSON);
		
		return responseJSON;
	}
}
