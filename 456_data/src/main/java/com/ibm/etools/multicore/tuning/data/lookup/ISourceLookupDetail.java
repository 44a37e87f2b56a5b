package com.ibm.etools.multicore.tuning.data.lookup;

/**
 * Represents details for which source files can be found.
 */
public interface ISourceLookupDetail {

	/**
	 * The types of supported source locations.
	 */
	public enum SourceType {
		/**
		 * No source type is associated with the property.
		 */
		NONE,
		/**
		 * The source detail has an associated source tracking snapshot.
		 */
		SOURCE_TRACKING,
		/**
		 * The source detail is associated with a source file in the provided
		 * project
		 */
		PROJECT,
		/**
		 * The source detail is associated with source file only by an absolute
		 * remote path.
		 */
		REMOTE_INCLUDE
	};

	/**
	 * The identifier of the particular source detail. It should be unique
	 * within the entire system for source types that it can resolve.
	 * 
	 * @return non <code>null</code> identifier.
	 */
	public String getId();

	/**
	 * The path associated with the source detail. Generally, this will be a
	 * full path that should uniquely identify the path. It should not be
	 * assumed that it is only the basename of the resource.
	 * 
	 * @return non <code>null</code> path associated with the source detail.
	 */
	public String getPath();

	/**
	 * The type of the source of the detail. The behavior of the life cycle of
	 * the source detail is dependent on the type.
	 * 
	 * @return non <code>null</code> type of the source.
	 */
	public SourceType getType();
}
