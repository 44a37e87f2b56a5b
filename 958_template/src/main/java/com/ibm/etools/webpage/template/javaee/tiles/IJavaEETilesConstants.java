package com.ibm.etools.webpage.template.javaee.tiles;

/**
 * Constants for Tiles.
 */
public interface IJavaEETilesConstants {

	/** Tiles Tag absolute URI version 2.0. */
	public abstract String TILES_TLD_ABS_URI_2_0();

	/**
	 * Tiles xmlDoctype name of DTD 1.1.
	 */
	public abstract String TILES_1_1_SYSTEMID();

	/**
	 * Tiles xmlDoctype name of DTD 2.0.
	 */
	public abstract String TILES_2_0_SYSTEMID();

	/** Tiles Tag URI. */
	public abstract String TILES_TLD_URI();

	/** Tiles Tag URI. */
	public abstract String TILES_TLD_URI_FILE();

	/** Tiles Tag absolute URI. */
	public abstract String TILES_TLD_ABS_URI();

	/** Tiles Tag absolute URI version 1.1. */
	public abstract String TILES_TLD_ABS_URI_1_1();

	/** Tiles Tag absolute URI version 1.2. */
	public abstract String TILES_TLD_ABS_URI_1_2();

	/** Tiles default taglib prefix. */
	public abstract String TILES_DEFAULT_PREFIX();

	/** Tiles Tag URI. */
	public abstract String TILES_TLD_URI_JSP();

	/** Tiles Tag URI. */
	public abstract String TILES_TLD_URI_API();

	/** Tiles Tag URI. */
	public abstract String TILES_TLD_URI_CORE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_INSERT();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_GET();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_GETASSTRING();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_PUT();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_PUTLIST();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_ADD();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_DEFINITION();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_IMPORTATTRIBUTE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_INITCOMPONENT();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_USEATTRIBUTE();

	/** Tag separator. */
	public abstract String TAG_SEP_COLON();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_ATTR();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_NAME();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_VALUE();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_CONTENT();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_DEFINITION();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_PAGE();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_TEMPLATE();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_COMPONENT();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_DIRECT();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_TYPE();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_BEANNAME();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_ID();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_FILE();

	/** Tag attribute names of tiles. */
	public abstract String TILES_ATTR_FLUSH();

	/** Content type values of tiles. */
	public abstract String TILES_CONTENT_TYPE_VALUE_STRING();

	/** Content type values of tiles. */
	public abstract String TILES_CONTENT_TYPE_VALUE_PAGE();

	/** Content type values of tiles. */
	public abstract String TILES_CONTENT_TYPE_VALUE_TEMPLATE();

	/** Content type values of tiles. */
	public abstract String TILES_CONTENT_TYPE_VALUE_DEFINITION();

	/** Content type values of tiles. */
	public abstract String TILES_CONTENT_TYPE_LIST();

	/** Direct attribute values of tiles. */
	public abstract String TILES_DIRECT_VALUE_TRUE();

	/** Direct attribute values of tiles. */
	public abstract String TILES_DIRECT_VALUE_FALSE();

	/** Tiles preview page. */
	public abstract String PREVIEW_PAGE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_PUTATTRIBUTE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_PUTATTRIBUTELIST();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_ADDATTRIBUTE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_ADDLISTATTRIBUTE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_INSERTATTRIBUTE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_INSERTDEFINITION();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_INSERTTEMPLATE();

	/** Tag names of tiles. */
	public abstract String TILES_TAG_INITCONTAINER();


	/**
	 * The value of the 1.1 facet's Version property.
	 */
	public abstract String TILES_11();

	/**
	 * The value of the 2.0 facet's Version property.
	 */
	public abstract String TILES_20();

	/** @value The value of the 2.1 facet's Version property */
	public abstract String TILES_21();

	/** @value The Facet name */
	public abstract String TILES_FACET_NAME();

	/** @value constant URI */
	public abstract String CONSTANT_URI();


	/**
	 * These three accessors return data model property keys, for callers that hold no compile-time
	 * reference to the data model interfaces.
	 */
	public abstract String IWebPageCreationDataModelPropertiesPROJECT();
	/**
	 * Key of the page encoding property in a web page data model.
	 */
	public abstract String IWebPageDataModelPropertiesENCODING();
	/**
	 * Key of the tiles content mapping property, used to pass put area contents into page
	 * creation.
	 */
	public abstract String ITilesDataModelPropertiesTILES_CONTENT_MAPPING();


}
