package com.ibm.rfidic.metadata;

/**
 * One event type, as listed by MetaDataManager.getEventTypes().
 */
public interface IEventType {
}
