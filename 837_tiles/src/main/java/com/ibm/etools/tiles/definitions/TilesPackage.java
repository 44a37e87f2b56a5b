package com.ibm.etools.tiles.definitions;

import com.ibm.etools.tiles.definitions.impl.TilesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * A representation of the model {@link com.ibm.etools.tiles.definitions.TilesPackage <em>Package</em>}.
 */
public interface TilesPackage extends EPackage {
    /**
     * The package name.
     */
	String eNAME = "definitions";	/**
     * The package namespace URI.
     */
	String eNS_URI = "http:///tiles.ecore";	/**
     * The package namespace name.
     */
	String eNS_PREFIX = "tiles";	/**
     * The singleton instance of the package.
     */
	TilesPackage eINSTANCE = TilesPackageImpl.init();

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.TilesDefinitionsImpl <em>Definitions</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.TilesDefinitionsImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getTilesDefinitions()
     */
	int TILES_DEFINITIONS = 0;

	/**
     * The feature id for the '<em><b>Definitions</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int TILES_DEFINITIONS__DEFINITIONS = 0;

	/**
     * The number of structural features of the the '<em>Definitions</em>' class.
     *                         
     * @ordered
     */
	int TILES_DEFINITIONS_FEATURE_COUNT = 1;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.DefinitionImpl <em>Definition</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.DefinitionImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getDefinition()
     */
	int DEFINITION = 1;

	/**
     * The feature id for the '<em><b>Small Icon</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__SMALL_ICON = 0;

	/**
     * The feature id for the '<em><b>Large Icon</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__LARGE_ICON = 1;

	/**
     * The feature id for the '<em><b>Display Name</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__DISPLAY_NAME = 2;

	/**
     * The feature id for the '<em><b>Description</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__DESCRIPTION = 3;

	/**
     * The feature id for the '<em><b>Puts</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int DEFINITION__PUTS = 4;

	/**
     * The feature id for the '<em><b>Put Lists</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int DEFINITION__PUT_LISTS = 5;

	/**
     * The feature id for the '<em><b>Controller Class</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__CONTROLLER_CLASS = 6;

	/**
     * The feature id for the '<em><b>Controller Url</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__CONTROLLER_URL = 7;

	/**
     * The feature id for the '<em><b>Extends</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__EXTENDS = 8;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__NAME = 9;

	/**
     * The feature id for the '<em><b>Page</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__PAGE = 10;

	/**
     * The feature id for the '<em><b>Path</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__PATH = 11;

	/**
     * The feature id for the '<em><b>Role</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__ROLE = 12;

	/**
     * The feature id for the '<em><b>Template</b></em>' attribute.
     *                         
     * @ordered
     */
	int DEFINITION__TEMPLATE = 13;

	/**
     * The number of structural features of the the '<em>Definition</em>' class.
     *                         
     * @ordered
     */
	int DEFINITION_FEATURE_COUNT = 14;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.PutImpl <em>Put</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.PutImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getPut()
     */
	int PUT = 2;

	/**
     * The feature id for the '<em><b>Body</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT__BODY = 0;

	/**
     * The feature id for the '<em><b>Content</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT__CONTENT = 1;

	/**
     * The feature id for the '<em><b>Direct</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT__DIRECT = 2;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT__NAME = 3;

	/**
     * The feature id for the '<em><b>Type</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT__TYPE = 4;

	/**
     * The feature id for the '<em><b>Value</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT__VALUE = 5;

	/**
     * The number of structural features of the the '<em>Put</em>' class.
     *                         
     * @ordered
     */
	int PUT_FEATURE_COUNT = 6;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.PutListImpl <em>Put List</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.PutListImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getPutList()
     */
	int PUT_LIST = 3;

	/**
     * The feature id for the '<em><b>Adds</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int PUT_LIST__ADDS = 0;

	/**
     * The feature id for the '<em><b>Items</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int PUT_LIST__ITEMS = 1;

	/**
     * The feature id for the '<em><b>Beans</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int PUT_LIST__BEANS = 2;

	/**
     * The feature id for the '<em><b>Put Lists</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int PUT_LIST__PUT_LISTS = 3;

	/**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     *                         
     * @ordered
     */
	int PUT_LIST__NAME = 4;

	/**
     * The number of structural features of the the '<em>Put List</em>' class.
     *                         
     * @ordered
     */
	int PUT_LIST_FEATURE_COUNT = 5;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.AddImpl <em>Add</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.AddImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getAdd()
     */
	int ADD = 4;

	/**
     * The feature id for the '<em><b>Body</b></em>' attribute.
     *                         
     * @ordered
     */
	int ADD__BODY = 0;

	/**
     * The feature id for the '<em><b>Content</b></em>' attribute.
     *                         
     * @ordered
     */
	int ADD__CONTENT = 1;

	/**
     * The feature id for the '<em><b>Direct</b></em>' attribute.
     *                         
     * @ordered
     */
	int ADD__DIRECT = 2;

	/**
     * The feature id for the '<em><b>Type</b></em>' attribute.
     *                         
     * @ordered
     */
	int ADD__TYPE = 3;

	/**
     * The feature id for the '<em><b>Value</b></em>' attribute.
     *                         
     * @ordered
     */
	int ADD__VALUE = 4;

	/**
     * The number of structural features of the the '<em>Add</em>' class.
     *                         
     * @ordered
     */
	int ADD_FEATURE_COUNT = 5;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.BeanImpl <em>Bean</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.BeanImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getBean()
     */
	int BEAN = 5;

	/**
     * The feature id for the '<em><b>Set Properties</b></em>' containment reference list.
     *                         
     * @ordered
     */
	int BEAN__SET_PROPERTIES = 0;

	/**
     * The feature id for the '<em><b>Class Type</b></em>' attribute.
     *                         
     * @ordered
     */
	int BEAN__CLASS_TYPE = 1;

	/**
     * The number of structural features of the the '<em>Bean</em>' class.
     *                         
     * @ordered
     */
	int BEAN_FEATURE_COUNT = 2;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.SetPropertyImpl <em>Set Property</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.SetPropertyImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getSetProperty()
     */
	int SET_PROPERTY = 6;

	/**
     * The feature id for the '<em><b>Property</b></em>' attribute.
     *                         
     * @ordered
     */
	int SET_PROPERTY__PROPERTY = 0;

	/**
     * The feature id for the '<em><b>Value</b></em>' attribute.
     *                         
     * @ordered
     */
	int SET_PROPERTY__VALUE = 1;

	/**
     * The number of structural features of the the '<em>Set Property</em>' class.
     *                         
     * @ordered
     */
	int SET_PROPERTY_FEATURE_COUNT = 2;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.impl.ItemImpl <em>Item</em>}' class.
     *                   
     * @see com.ibm.etools.tiles.definitions.impl.ItemImpl
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getItem()
     */
	int ITEM = 7;

	/**
     * The feature id for the '<em><b>Body</b></em>' attribute.
     *                         
     * @ordered
     */
	int ITEM__BODY = 0;

	/**
     * The feature id for the '<em><b>Class Type</b></em>' attribute.
     *                         
     * @ordered
     */
	int ITEM__CLASS_TYPE = 1;

	/**
     * The feature id for the '<em><b>Icon</b></em>' attribute.
     *                         
     * @ordered
     */
	int ITEM__ICON = 2;

	/**
     * The feature id for the '<em><b>Link</b></em>' attribute.
     *                         
     * @ordered
     */
	int ITEM__LINK = 3;

	/**
     * The feature id for the '<em><b>Tooltip</b></em>' attribute.
     *                         
     * @ordered
     */
	int ITEM__TOOLTIP = 4;

	/**
     * The feature id for the '<em><b>Value</b></em>' attribute.
     *                         
     * @ordered
     */
	int ITEM__VALUE = 5;

	/**
     * The number of structural features of the the '<em>Item</em>' class.
     *                         
     * @ordered
     */
	int ITEM_FEATURE_COUNT = 6;

	/**
     * The meta object id for the '{@link com.ibm.etools.tiles.definitions.ContentType <em>Content Type</em>}' enum.
     *                   
     * @see com.ibm.etools.tiles.definitions.ContentType
     * @see com.ibm.etools.tiles.definitions.impl.TilesPackageImpl#getContentType()
     */
	int CONTENT_TYPE = 8;

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.TilesDefinitions <em>Definitions</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.TilesDefinitions
     */
	EClass getTilesDefinitions();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.TilesDefinitions#getDefinitions <em>Definitions</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.TilesDefinitions#getDefinitions()
     * @see #getTilesDefinitions()
     */
	EReference getTilesDefinitions_Definitions();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.Definition <em>Definition</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition
     */
	EClass getDefinition();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getSmallIcon <em>Small Icon</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getSmallIcon()
     * @see #getDefinition()
     */
	EAttribute getDefinition_SmallIcon();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getLargeIcon <em>Large Icon</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getLargeIcon()
     * @see #getDefinition()
     */
	EAttribute getDefinition_LargeIcon();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getDisplayName <em>Display Name</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getDisplayName()
     * @see #getDefinition()
     */
	EAttribute getDefinition_DisplayName();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getDescription <em>Description</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getDescription()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Description();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.Definition#getPuts <em>Puts</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getPuts()
     * @see #getDefinition()
     */
	EReference getDefinition_Puts();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.Definition#getPutLists <em>Put Lists</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getPutLists()
     * @see #getDefinition()
     */
	EReference getDefinition_PutLists();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getControllerClass <em>Controller Class</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getControllerClass()
     * @see #getDefinition()
     */
	EAttribute getDefinition_ControllerClass();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getControllerUrl <em>Controller Url</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getControllerUrl()
     * @see #getDefinition()
     */
	EAttribute getDefinition_ControllerUrl();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getExtends <em>Extends</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getExtends()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Extends();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getName <em>Name</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getName()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Name();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getPage <em>Page</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getPage()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Page();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getPath <em>Path</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getPath()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Path();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getRole <em>Role</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getRole()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Role();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Definition#getTemplate <em>Template</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Definition#getTemplate()
     * @see #getDefinition()
     */
	EAttribute getDefinition_Template();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.Put <em>Put</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put
     */
	EClass getPut();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Put#getBody <em>Body</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put#getBody()
     * @see #getPut()
     */
	EAttribute getPut_Body();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Put#getContent <em>Content</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put#getContent()
     * @see #getPut()
     */
	EAttribute getPut_Content();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Put#isDirect <em>Direct</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put#isDirect()
     * @see #getPut()
     */
	EAttribute getPut_Direct();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Put#getName <em>Name</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put#getName()
     * @see #getPut()
     */
	EAttribute getPut_Name();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Put#getType <em>Type</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put#getType()
     * @see #getPut()
     */
	EAttribute getPut_Type();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Put#getValue <em>Value</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Put#getValue()
     * @see #getPut()
     */
	EAttribute getPut_Value();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.PutList <em>Put List</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.PutList
     */
	EClass getPutList();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.PutList#getAdds <em>Adds</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.PutList#getAdds()
     * @see #getPutList()
     */
	EReference getPutList_Adds();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.PutList#getItems <em>Items</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.PutList#getItems()
     * @see #getPutList()
     */
	EReference getPutList_Items();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.PutList#getBeans <em>Beans</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.PutList#getBeans()
     * @see #getPutList()
     */
	EReference getPutList_Beans();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.PutList#getPutLists <em>Put Lists</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.PutList#getPutLists()
     * @see #getPutList()
     */
	EReference getPutList_PutLists();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.PutList#getName <em>Name</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.PutList#getName()
     * @see #getPutList()
     */
	EAttribute getPutList_Name();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.Add <em>Add</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Add
     */
	EClass getAdd();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Add#getBody <em>Body</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Add#getBody()
     * @see #getAdd()
     */
	EAttribute getAdd_Body();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Add#getContent <em>Content</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Add#getContent()
     * @see #getAdd()
     */
	EAttribute getAdd_Content();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Add#isDirect <em>Direct</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Add#isDirect()
     * @see #getAdd()
     */
	EAttribute getAdd_Direct();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Add#getType <em>Type</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Add#getType()
     * @see #getAdd()
     */
	EAttribute getAdd_Type();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Add#getValue <em>Value</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Add#getValue()
     * @see #getAdd()
     */
	EAttribute getAdd_Value();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.Bean <em>Bean</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Bean
     */
	EClass getBean();

	/**
     * Returns the meta object for the containment reference list '{@link com.ibm.etools.tiles.definitions.Bean#getSetProperties <em>Set Properties</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Bean#getSetProperties()
     * @see #getBean()
     */
	EReference getBean_SetProperties();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Bean#getClassType <em>Class Type</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Bean#getClassType()
     * @see #getBean()
     */
	EAttribute getBean_ClassType();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.SetProperty <em>Set Property</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.SetProperty
     */
	EClass getSetProperty();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.SetProperty#getProperty <em>Property</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.SetProperty#getProperty()
     * @see #getSetProperty()
     */
	EAttribute getSetProperty_Property();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.SetProperty#getValue <em>Value</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.SetProperty#getValue()
     * @see #getSetProperty()
     */
	EAttribute getSetProperty_Value();

	/**
     * Returns the meta object for class '{@link com.ibm.etools.tiles.definitions.Item <em>Item</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item
     */
	EClass getItem();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Item#getBody <em>Body</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item#getBody()
     * @see #getItem()
     */
	EAttribute getItem_Body();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Item#getClassType <em>Class Type</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item#getClassType()
     * @see #getItem()
     */
	EAttribute getItem_ClassType();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Item#getIcon <em>Icon</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item#getIcon()
     * @see #getItem()
     */
	EAttribute getItem_Icon();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Item#getLink <em>Link</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item#getLink()
     * @see #getItem()
     */
	EAttribute getItem_Link();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Item#getTooltip <em>Tooltip</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item#getTooltip()
     * @see #getItem()
     */
	EAttribute getItem_Tooltip();

	/**
     * Returns the meta object for the attribute '{@link com.ibm.etools.tiles.definitions.Item#getValue <em>Value</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.Item#getValue()
     * @see #getItem()
     */
	EAttribute getItem_Value();

	/**
     * Returns the meta object for enum '{@link com.ibm.etools.tiles.definitions.ContentType <em>Content Type</em>}'.
     *             
     * @see com.ibm.etools.tiles.definitions.ContentType
     */
	EEnum getContentType();

	/**
     * Returns the factory that creates the instances of the model.
     */
	TilesFactory getTilesFactory();

} //TilesPackage
