package com.ibm.etools.mdl.egl.ui;

/**
 * Event passed to MdlListener; the message is expected to be one of the string constants below,
 * compared by listeners as plain strings.
 */
public class MdlEvent {

	public final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 *	DATA_SOURCE_SELECTED- MDL toolkit
	 *						- when the user updates the selection of the complex data source
	 */
	public final static String DATA_SOURCE_SELECTED =
		"data source selected";

	/**
	 *	DATA_SOURCE_DATASET- MDL toolkit
	 *						- when the user selects one or more datasets
	 */
	public final static String DATA_SOURCE_DATASET =
		"data source from dataset";
	/**
	 *	DATA_SOURCE_NOT_SELECTED- MDL toolkit
	 *						- when the complex data source is not selected
	 */
	public final static String DATA_SOURCE_NOT_SELECTED =
		"data source not selected";
	/**
	 *	DATASET_NOT_MAPPED - MDL toolkit
	 *						- shows that the dataset is not mapped
	 */
	public final static String DATASET_NOT_MAPPED =
		"not mapped data set";

	/**
	 *	DATASET_MAPPED - MDL toolkit
	 *						- shows that the dataset has been mapped
	 */
	public final static String DATASET_MAPPED =
		"mapped data set";

	/**
	 *	DATASET_KEYS_CHANGED - MDL toolkit
	 *						- shows that the dataset keys constraint have been changed in the datasetpage
	 */
	public final static String DATASET_KEYS_CHANGED =
		"data set keys changed";

	/**
	 *	DATASET_EXTRACTS_CHANGED - MDL toolkit
	 *						- shows that the dataset extract fields have been changed in the datasetpage
	 */
	public final static String DATASET_EXTRACTS_CHANGED =
		"data set extract fields changed";

	/**
	 *	DATASET_NAMES_CHANGED - MDL toolkit
	 *						- shows that the dataset name fields have been changed in the datasetpage
	 */
	public final static String DATASET_NAMES_CHANGED =
		"data set name fields changed";

	/**
	 *	DATASET_NAMES_ERROR - MDL toolkit
	 *						- shows that there is an error in the dataset name fields
	 */
	public final static String DATASET_NAMES_ERROR =
		"error data set name fields";

	/**
	 *	SELECTED_FIELDS_CHANGED - MDL toolkit
	 *						- shows that the selected field in the datasetpage have been changed
	 */
	public final static String SELECTED_FIELDS_CHANGED =
		"selected fields changed";

	/**
	 *	DATASET_MAPPED_WITH_KEY - MDL toolkit
	 *						- shows that the dataset has been mapped with a key
	 */
	public final static String DATASET_MAPPED_WITH_KEY =
		"dataset mapped with key";

	/**
	 *	DATASET_MAPPED_NO_KEY - MDL toolkit
	 *					      - shows that the dataset have been mapped but it does not have any key done
	 */
	public final static String DATASET_MAPPED_NO_KEY =
		"dataset mapped with no key";

	/**
	 *	MULTI_DATASET_MAPPED_NO_KEY - MDL toolkit
	 *							    - shows that multiple datasets have been mapped with no key
	 */
	public final static String MULTI_DATASET_MAPPED_NO_KEY =
		"multi dataset mapped with no key";

	/**
	 *	DATASETS_NUMBER_CHANGED - MDL toolkit
	 *					      	- shows that the number of datasets have changed
	 */
	public final static String DATASETS_NUMBER_CHANGED =
		"number of datasets changed";

	/**
	 *	PROJECT_NAME_ERROR - MDL toolkit
	 *						- shows that there is an error in the project name
	 */
	public final static String PROJECT_NAME_ERROR =
		"project name error";

	/**
	 *	DATASET_RECORDNAME_ERROR - MDL toolkit
	 *					 - shows that there is an egl record name error in the dataset
	 */
	public final static String DATASET_RECORDNAME_ERROR =
		"record name error in dataset";

	/**
	 *	DATASET_EGLFILE_ERROR - MDL toolkit
	 *					 - shows that there is an egl file error in the dataset 
	 */
	public final static String DATASET_EGLFILE_ERROR =
		"egl file error in dataset";

	/**
	 * The widget is fixed at construction; message and parameter have no setters either, so an
	 * event does not change after it is created.
	 */
	private final Object widget;
	private String message;
	private String parameter;

	/**
	 * Constructor.
	 *
	 * @param widget - the object that created this event
	 * @param message - some message the event is being sent for
	 */
	public MdlEvent(Object widget, String message) {
		this.widget = widget;
		// The parameter stays null when this constructor is used.
		this.message = message;

	}

	/**
	 * Constructor.
	 *
	 * @param widget - the object that created this event
	 * @param message - some message the event is being sent for
	 * @param parameter - some parameter data for the event
	 */
	public MdlEvent(Object widget, String message, String parameter) {
		this.widget = widget;
		this.message = message;
		this.parameter = parameter;
	}

	/**
	 * Get the widget that created this event
	 *
	 * @return Object that created this event
	 */
	public Object getWidget() {
		return widget;
	}

	/**
	 * Get the message associated with this event
	 *
	 * @return message associated with the event
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Get the parameter associated with this event
	 *
	 * @return parameter associated with the event
	 */
	public String getParameter() {
		return parameter;
	}

}
