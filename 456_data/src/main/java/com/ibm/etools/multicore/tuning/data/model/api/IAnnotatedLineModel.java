/*
 * Read-only view of one annotated source line, matched by line number, file name or a covered
 * offset, giving a tick count for each event type.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.EventType;

public interface IAnnotatedLineModel extends IDataModel, IDataModelCollectionMember {
		public int getLineNumber();
		public String getSourceFilename();
		public float getEventTick(EventType type) throws NoSuchFieldException;
		public boolean containsOffset(long offset);
		
		public boolean getAccurate();
}
