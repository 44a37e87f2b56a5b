package com.ibm.etools.portal.model.wps;

import com.ibm.etools.portal.model.wps.impl.PortletapplicationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PortletapplicationPackage extends EPackage {
    /**
     * The name assigned to the general purpose model package.
     */
    String eNAME = "wps";

    /**
     * The namespace identifier assigned to the general purpose model package.
     */
    String eNS_URI = "http:///com/ibm/etools/portal/model/wps.ecore";

    /**
     * The namespace prefix assigned to the general purpose model package.
     */
    String eNS_PREFIX = "com.ibm.etools.portal.model.wps";

    /**
     * The single instance of the Portletapplication package.
     */
    PortletapplicationPackage eINSTANCE = PortletapplicationPackageImpl.init();

    /**
     * The meta object id for the Allows
     */
    int ALLOWS = 0;

    /**
     * The feature id for the Maximized
     */
    int ALLOWS__MAXIMIZED = 0;

    /**
     * The feature id for the Minimized
     */
    int ALLOWS__MINIMIZED = 1;

    /**
     * The feature id for the Detached
     */
    int ALLOWS__DETACHED = 2;

    /**
     * The feature id for the Moving
     */
    int ALLOWS__MOVING = 3;

    /**
     * The feature id for the Resizing
     */
    int ALLOWS__RESIZING = 4;

    /**
     * The feature id for the Closed
     */
    int ALLOWS__CLOSED = 5;

    /**
     * The number of structural features of the Allows
     */
    int ALLOWS_FEATURE_COUNT = 6;

    /**
     * The meta object id for the Cache
     */
    int CACHE = 1;

    /**
     * The feature id for the Expires
     */
    int CACHE__EXPIRES = 0;

    /**
     * The feature id for the Shared
     */
    int CACHE__SHARED = 1;

    /**
     * The number of structural features of the Cache
     */
    int CACHE_FEATURE_COUNT = 2;

    /**
     * The meta object id for the Concrete Portlet
     */
    int CONCRETE_PORTLET = 2;

    /**
     * The feature id for the Languages
     */
    int CONCRETE_PORTLET__LANGUAGES = 0;

    /**
     * The feature id for the Config Params
     */
    int CONCRETE_PORTLET__CONFIG_PARAMS = 1;

    /**
     * The feature id for the Id
     */
    int CONCRETE_PORTLET__ID = 2;

    /**
     * The feature id for the Href
     */
    int CONCRETE_PORTLET__HREF = 3;

    /**
     * The feature id for the Portlet Name
     */
    int CONCRETE_PORTLET__PORTLET_NAME = 4;

    /**
     * The feature id for the Default Locale
     */
    int CONCRETE_PORTLET__DEFAULT_LOCALE = 5;

    /**
     * The number of structural features of the Concrete Portlet
     */
    int CONCRETE_PORTLET_FEATURE_COUNT = 6;

    /**
     * The meta object id for the Concrete Portlet App
     */
    int CONCRETE_PORTLET_APP = 3;

    /**
     * The feature id for the Context Params
     */
    int CONCRETE_PORTLET_APP__CONTEXT_PARAMS = 0;

    /**
     * The feature id for the Concrete Portlets
     */
    int CONCRETE_PORTLET_APP__CONCRETE_PORTLETS = 1;

    /**
     * The feature id for the Uid
     */
    int CONCRETE_PORTLET_APP__UID = 2;

    /**
     * The feature id for the Portlet App Name
     */
    int CONCRETE_PORTLET_APP__PORTLET_APP_NAME = 3;

    /**
     * The number of structural features of the Concrete Portlet App
     */
    int CONCRETE_PORTLET_APP_FEATURE_COUNT = 4;

    /**
     * The meta object id for the Config Param
     */
    int CONFIG_PARAM = 4;

    /**
     * The feature id for the Param Name
     */
    int CONFIG_PARAM__PARAM_NAME = 0;

    /**
     * The feature id for the Param Value
     */
    int CONFIG_PARAM__PARAM_VALUE = 1;

    /**
     * The number of structural features of the Config Param
     */
    int CONFIG_PARAM_FEATURE_COUNT = 2;

    /**
     * The meta object id for the Configure
     */
    int CONFIGURE = 5;

    /**
     * The feature id for the Output
     */
    int CONFIGURE__OUTPUT = 0;

    /**
     * The number of structural features of the Configure
     */
    int CONFIGURE_FEATURE_COUNT = 1;

    /**
     * The meta object id for the Context Param
     */
    int CONTEXT_PARAM = 6;

    /**
     * The feature id for the Param Name
     */
    int CONTEXT_PARAM__PARAM_NAME = 0;

    /**
     * The feature id for the Param Value
     */
    int CONTEXT_PARAM__PARAM_VALUE = 1;

    /**
     * The number of structural features of the Context Param
     */
    int CONTEXT_PARAM_FEATURE_COUNT = 2;

    /**
     * The meta object id for the Edit
     */
    int EDIT = 7;

    /**
     * The feature id for the Output
     */
    int EDIT__OUTPUT = 0;

    /**
     * The number of structural features of the Edit
     */
    int EDIT_FEATURE_COUNT = 1;

    /**
     * The meta object id for the Help
     */
    int HELP = 8;

    /**
     * The feature id for the Output
     */
    int HELP__OUTPUT = 0;

    /**
     * The number of structural features of the Help
     */
    int HELP_FEATURE_COUNT = 1;

    /**
     * The meta object id for the Language
     */
    int LANGUAGE = 9;

    /**
     * The feature id for the Locale
     */
    int LANGUAGE__LOCALE = 0;

    /**
     * The feature id for the Title
     */
    int LANGUAGE__TITLE = 1;

    /**
     * The feature id for the Title Short
     */
    int LANGUAGE__TITLE_SHORT = 2;

    /**
     * The feature id for the Description
     */
    int LANGUAGE__DESCRIPTION = 3;

    /**
     * The feature id for the Keywords
     */
    int LANGUAGE__KEYWORDS = 4;

    /**
     * The number of structural features of the Language
     */
    int LANGUAGE_FEATURE_COUNT = 5;

    /**
     * The meta object id for the Markup
     */
    int MARKUP = 10;

    /**
     * The feature id for the View
     */
    int MARKUP__VIEW = 0;

    /**
     * The feature id for the Configure
     */
    int MARKUP__CONFIGURE = 1;

    /**
     * The feature id for the Edit
     */
    int MARKUP__EDIT = 2;

    /**
     * The feature id for the Help
     */
    int MARKUP__HELP = 3;

    /**
     * The feature id for the Name
     */
    int MARKUP__NAME = 4;

    /**
     * The number of structural features of the Markup
     */
    int MARKUP_FEATURE_COUNT = 5;

    /**
     * The meta object id for the Portlet
     */
    int PORTLET = 11;

    /**
     * The feature id for the Cache
     */
    int PORTLET__CACHE = 0;

    /**
     * The feature id for the Allows
     */
    int PORTLET__ALLOWS = 1;

    /**
     * The feature id for the Supports
     */
    int PORTLET__SUPPORTS = 2;

    /**
     * The feature id for the Id
     */
    int PORTLET__ID = 3;

    /**
     * The feature id for the Href
     */
    int PORTLET__HREF = 4;

    /**
     * The feature id for the Major Version
     */
    int PORTLET__MAJOR_VERSION = 5;

    /**
     * The feature id for the Minor Version
     */
    int PORTLET__MINOR_VERSION = 6;

    /**
     * The feature id for the Portlet Name
     */
    int PORTLET__PORTLET_NAME = 7;

    /**
     * The number of structural features of the Portlet
     */
    int PORTLET_FEATURE_COUNT = 8;

    /**
     * The meta object id for the Portlet App
     */
    int PORTLET_APP = 12;

    /**
     * The feature id for the Portlets
     */
    int PORTLET_APP__PORTLETS = 0;

    /**
     * The feature id for the Uid
     */
    int PORTLET_APP__UID = 1;

    /**
     * The feature id for the Major Version
     */
    int PORTLET_APP__MAJOR_VERSION = 2;

    /**
     * The feature id for the Minor Version
     */
    int PORTLET_APP__MINOR_VERSION = 3;

    /**
     * The feature id for the Portlet App Name
     */
    int PORTLET_APP__PORTLET_APP_NAME = 4;

    /**
     * The number of structural features of the Portlet App
     */
    int PORTLET_APP_FEATURE_COUNT = 5;

    /**
     * The meta object id for the Portlet App Def
     */
    int PORTLET_APP_DEF = 13;

    /**
     * The feature id for the Portlet App
     */
    int PORTLET_APP_DEF__PORTLET_APP = 0;

    /**
     * The feature id for the Concrete Portlet Apps
     */
    int PORTLET_APP_DEF__CONCRETE_PORTLET_APPS = 1;

    /**
     * The number of structural features of the Portlet App Def
     */
    int PORTLET_APP_DEF_FEATURE_COUNT = 2;

    /**
     * The meta object id for the Supports
     */
    int SUPPORTS = 14;

    /**
     * The feature id for the Markups
     */
    int SUPPORTS__MARKUPS = 0;

    /**
     * The number of structural features of the Supports
     */
    int SUPPORTS_FEATURE_COUNT = 1;

    /**
     * The meta object id for the View
     */
    int VIEW = 15;

    /**
     * The feature id for the Output
     */
    int VIEW__OUTPUT = 0;

    /**
     * The number of structural features of the View
     */
    int VIEW_FEATURE_COUNT = 1;

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Allows <em>Allows</em>}'.
     * @return the meta object for class '<em>Allows</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows
     */
    EClass getAllows();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Allows#getMaximized <em>Maximized</em>}'.
     * @return the meta object for the attribute '<em>Maximized</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows#getMaximized()
     * @see #getAllows()
     */
    EAttribute getAllows_Maximized();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Allows#getMinimized <em>Minimized</em>}'.
     * @return the meta object for the attribute '<em>Minimized</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows#getMinimized()
     * @see #getAllows()
     */
    EAttribute getAllows_Minimized();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Allows#getDetached <em>Detached</em>}'.
     * @return the meta object for the attribute '<em>Detached</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows#getDetached()
     * @see #getAllows()
     */
    EAttribute getAllows_Detached();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Allows#getMoving <em>Moving</em>}'.
     * @return the meta object for the attribute '<em>Moving</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows#getMoving()
     * @see #getAllows()
     */
    EAttribute getAllows_Moving();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Allows#getResizing <em>Resizing</em>}'.
     * @return the meta object for the attribute '<em>Resizing</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows#getResizing()
     * @see #getAllows()
     */
    EAttribute getAllows_Resizing();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Allows#getClosed <em>Closed</em>}'.
     * @return the meta object for the attribute '<em>Closed</em>'.
     * @see com.ibm.etools.portal.model.wps.Allows#getClosed()
     * @see #getAllows()
     */
    EAttribute getAllows_Closed();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Cache <em>Cache</em>}'.
     * @return the meta object for class '<em>Cache</em>'.
     * @see com.ibm.etools.portal.model.wps.Cache
     */
    EClass getCache();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Cache#getExpires <em>Expires</em>}'.
     * @return the meta object for the attribute '<em>Expires</em>'.
     * @see com.ibm.etools.portal.model.wps.Cache#getExpires()
     * @see #getCache()
     */
    EAttribute getCache_Expires();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Cache#getShared <em>Shared</em>}'.
     * @return the meta object for the attribute '<em>Shared</em>'.
     * @see com.ibm.etools.portal.model.wps.Cache#getShared()
     * @see #getCache()
     */
    EAttribute getCache_Shared();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.ConcretePortlet <em>Concrete Portlet</em>}'.
     * @return the meta object for class '<em>Concrete Portlet</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet
     */
    EClass getConcretePortlet();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConcretePortlet#getId <em>Id</em>}'.
     * @return the meta object for the attribute '<em>Id</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet#getId()
     * @see #getConcretePortlet()
     */
    EAttribute getConcretePortlet_Id();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConcretePortlet#getHref <em>Href</em>}'.
     * @return the meta object for the attribute '<em>Href</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet#getHref()
     * @see #getConcretePortlet()
     */
    EAttribute getConcretePortlet_Href();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConcretePortlet#getPortletName <em>Portlet Name</em>}'.
     * @return the meta object for the attribute '<em>Portlet Name</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet#getPortletName()
     * @see #getConcretePortlet()
     */
    EAttribute getConcretePortlet_PortletName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConcretePortlet#getDefaultLocale <em>Default Locale</em>}'.
     * @return the meta object for the attribute '<em>Default Locale</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet#getDefaultLocale()
     * @see #getConcretePortlet()
     */
    EAttribute getConcretePortlet_DefaultLocale();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.ConcretePortlet#getLanguages <em>Languages</em>}'.
     * @return the meta object for the reference list '<em>Languages</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet#getLanguages()
     * @see #getConcretePortlet()
     */
    EReference getConcretePortlet_Languages();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.ConcretePortlet#getConfigParams <em>Config Params</em>}'.
     * @return the meta object for the reference list '<em>Config Params</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortlet#getConfigParams()
     * @see #getConcretePortlet()
     */
    EReference getConcretePortlet_ConfigParams();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.ConcretePortletApp <em>Concrete Portlet App</em>}'.
     * @return the meta object for class '<em>Concrete Portlet App</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortletApp
     */
    EClass getConcretePortletApp();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConcretePortletApp#getUid <em>Uid</em>}'.
     * @return the meta object for the attribute '<em>Uid</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortletApp#getUid()
     * @see #getConcretePortletApp()
     */
    EAttribute getConcretePortletApp_Uid();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConcretePortletApp#getPortletAppName <em>Portlet App Name</em>}'.
     * @return the meta object for the attribute '<em>Portlet App Name</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortletApp#getPortletAppName()
     * @see #getConcretePortletApp()
     */
    EAttribute getConcretePortletApp_PortletAppName();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.ConcretePortletApp#getContextParams <em>Context Params</em>}'.
     * @return the meta object for the reference list '<em>Context Params</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortletApp#getContextParams()
     * @see #getConcretePortletApp()
     */
    EReference getConcretePortletApp_ContextParams();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.ConcretePortletApp#getConcretePortlets <em>Concrete Portlets</em>}'.
     * @return the meta object for the reference list '<em>Concrete Portlets</em>'.
     * @see com.ibm.etools.portal.model.wps.ConcretePortletApp#getConcretePortlets()
     * @see #getConcretePortletApp()
     */
    EReference getConcretePortletApp_ConcretePortlets();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.ConfigParam <em>Config Param</em>}'.
     * @return the meta object for class '<em>Config Param</em>'.
     * @see com.ibm.etools.portal.model.wps.ConfigParam
     */
    EClass getConfigParam();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConfigParam#getParamName <em>Param Name</em>}'.
     * @return the meta object for the attribute '<em>Param Name</em>'.
     * @see com.ibm.etools.portal.model.wps.ConfigParam#getParamName()
     * @see #getConfigParam()
     */
    EAttribute getConfigParam_ParamName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ConfigParam#getParamValue <em>Param Value</em>}'.
     * @return the meta object for the attribute '<em>Param Value</em>'.
     * @see com.ibm.etools.portal.model.wps.ConfigParam#getParamValue()
     * @see #getConfigParam()
     */
    EAttribute getConfigParam_ParamValue();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Configure <em>Configure</em>}'.
     * @return the meta object for class '<em>Configure</em>'.
     * @see com.ibm.etools.portal.model.wps.Configure
     */
    EClass getConfigure();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Configure#getOutput <em>Output</em>}'.
     * @return the meta object for the attribute '<em>Output</em>'.
     * @see com.ibm.etools.portal.model.wps.Configure#getOutput()
     * @see #getConfigure()
     */
    EAttribute getConfigure_Output();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.ContextParam <em>Context Param</em>}'.
     * @return the meta object for class '<em>Context Param</em>'.
     * @see com.ibm.etools.portal.model.wps.ContextParam
     */
    EClass getContextParam();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ContextParam#getParamName <em>Param Name</em>}'.
     * @return the meta object for the attribute '<em>Param Name</em>'.
     * @see com.ibm.etools.portal.model.wps.ContextParam#getParamName()
     * @see #getContextParam()
     */
    EAttribute getContextParam_ParamName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.ContextParam#getParamValue <em>Param Value</em>}'.
     * @return the meta object for the attribute '<em>Param Value</em>'.
     * @see com.ibm.etools.portal.model.wps.ContextParam#getParamValue()
     * @see #getContextParam()
     */
    EAttribute getContextParam_ParamValue();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Edit <em>Edit</em>}'.
     * @return the meta object for class '<em>Edit</em>'.
     * @see com.ibm.etools.portal.model.wps.Edit
     */
    EClass getEdit();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Edit#getOutput <em>Output</em>}'.
     * @return the meta object for the attribute '<em>Output</em>'.
     * @see com.ibm.etools.portal.model.wps.Edit#getOutput()
     * @see #getEdit()
     */
    EAttribute getEdit_Output();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Help <em>Help</em>}'.
     * @return the meta object for class '<em>Help</em>'.
     * @see com.ibm.etools.portal.model.wps.Help
     */
    EClass getHelp();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Help#getOutput <em>Output</em>}'.
     * @return the meta object for the attribute '<em>Output</em>'.
     * @see com.ibm.etools.portal.model.wps.Help#getOutput()
     * @see #getHelp()
     */
    EAttribute getHelp_Output();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Language <em>Language</em>}'.
     * @return the meta object for class '<em>Language</em>'.
     * @see com.ibm.etools.portal.model.wps.Language
     */
    EClass getLanguage();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Language#getLocale <em>Locale</em>}'.
     * @return the meta object for the attribute '<em>Locale</em>'.
     * @see com.ibm.etools.portal.model.wps.Language#getLocale()
     * @see #getLanguage()
     */
    EAttribute getLanguage_Locale();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Language#getTitle <em>Title</em>}'.
     * @return the meta object for the attribute '<em>Title</em>'.
     * @see com.ibm.etools.portal.model.wps.Language#getTitle()
     * @see #getLanguage()
     */
    EAttribute getLanguage_Title();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Language#getTitleShort <em>Title Short</em>}'.
     * @return the meta object for the attribute '<em>Title Short</em>'.
     * @see com.ibm.etools.portal.model.wps.Language#getTitleShort()
     * @see #getLanguage()
     */
    EAttribute getLanguage_TitleShort();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Language#getDescription <em>Description</em>}'.
     * @return the meta object for the attribute '<em>Description</em>'.
     * @see com.ibm.etools.portal.model.wps.Language#getDescription()
     * @see #getLanguage()
     */
    EAttribute getLanguage_Description();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Language#getKeywords <em>Keywords</em>}'.
     * @return the meta object for the attribute '<em>Keywords</em>'.
     * @see com.ibm.etools.portal.model.wps.Language#getKeywords()
     * @see #getLanguage()
     */
    EAttribute getLanguage_Keywords();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Markup <em>Markup</em>}'.
     * @return the meta object for class '<em>Markup</em>'.
     * @see com.ibm.etools.portal.model.wps.Markup
     */
    EClass getMarkup();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Markup#getName <em>Name</em>}'.
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.ibm.etools.portal.model.wps.Markup#getName()
     * @see #getMarkup()
     */
    EAttribute getMarkup_Name();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Markup#getView <em>View</em>}'.
     * @return the meta object for the reference '<em>View</em>'.
     * @see com.ibm.etools.portal.model.wps.Markup#getView()
     * @see #getMarkup()
     */
    EReference getMarkup_View();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Markup#getHelp <em>Help</em>}'.
     * @return the meta object for the reference '<em>Help</em>'.
     * @see com.ibm.etools.portal.model.wps.Markup#getHelp()
     * @see #getMarkup()
     */
    EReference getMarkup_Help();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Markup#getConfigure <em>Configure</em>}'.
     * @return the meta object for the reference '<em>Configure</em>'.
     * @see com.ibm.etools.portal.model.wps.Markup#getConfigure()
     * @see #getMarkup()
     */
    EReference getMarkup_Configure();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Markup#getEdit <em>Edit</em>}'.
     * @return the meta object for the reference '<em>Edit</em>'.
     * @see com.ibm.etools.portal.model.wps.Markup#getEdit()
     * @see #getMarkup()
     */
    EReference getMarkup_Edit();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Portlet <em>Portlet</em>}'.
     * @return the meta object for class '<em>Portlet</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet
     */
    EClass getPortlet();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Portlet#getId <em>Id</em>}'.
     * @return the meta object for the attribute '<em>Id</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getId()
     * @see #getPortlet()
     */
    EAttribute getPortlet_Id();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Portlet#getHref <em>Href</em>}'.
     * @return the meta object for the attribute '<em>Href</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getHref()
     * @see #getPortlet()
     */
    EAttribute getPortlet_Href();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Portlet#getMajorVersion <em>Major Version</em>}'.
     * @return the meta object for the attribute '<em>Major Version</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getMajorVersion()
     * @see #getPortlet()
     */
    EAttribute getPortlet_MajorVersion();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Portlet#getMinorVersion <em>Minor Version</em>}'.
     * @return the meta object for the attribute '<em>Minor Version</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getMinorVersion()
     * @see #getPortlet()
     */
    EAttribute getPortlet_MinorVersion();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.Portlet#getPortletName <em>Portlet Name</em>}'.
     * @return the meta object for the attribute '<em>Portlet Name</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getPortletName()
     * @see #getPortlet()
     */
    EAttribute getPortlet_PortletName();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Portlet#getSupports <em>Supports</em>}'.
     * @return the meta object for the reference '<em>Supports</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getSupports()
     * @see #getPortlet()
     */
    EReference getPortlet_Supports();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Portlet#getCache <em>Cache</em>}'.
     * @return the meta object for the reference '<em>Cache</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getCache()
     * @see #getPortlet()
     */
    EReference getPortlet_Cache();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.Portlet#getAllows <em>Allows</em>}'.
     * @return the meta object for the reference '<em>Allows</em>'.
     * @see com.ibm.etools.portal.model.wps.Portlet#getAllows()
     * @see #getPortlet()
     */
    EReference getPortlet_Allows();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.PortletApp <em>Portlet App</em>}'.
     * @return the meta object for class '<em>Portlet App</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletApp
     */
    EClass getPortletApp();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.PortletApp#getUid <em>Uid</em>}'.
     * @return the meta object for the attribute '<em>Uid</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletApp#getUid()
     * @see #getPortletApp()
     */
    EAttribute getPortletApp_Uid();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.PortletApp#getMajorVersion <em>Major Version</em>}'.
     * @return the meta object for the attribute '<em>Major Version</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletApp#getMajorVersion()
     * @see #getPortletApp()
     */
    EAttribute getPortletApp_MajorVersion();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.PortletApp#getMinorVersion <em>Minor Version</em>}'.
     * @return the meta object for the attribute '<em>Minor Version</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletApp#getMinorVersion()
     * @see #getPortletApp()
     */
    EAttribute getPortletApp_MinorVersion();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.PortletApp#getPortletAppName <em>Portlet App Name</em>}'.
     * @return the meta object for the attribute '<em>Portlet App Name</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletApp#getPortletAppName()
     * @see #getPortletApp()
     */
    EAttribute getPortletApp_PortletAppName();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.PortletApp#getPortlets <em>Portlets</em>}'.
     * @return the meta object for the reference list '<em>Portlets</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletApp#getPortlets()
     * @see #getPortletApp()
     */
    EReference getPortletApp_Portlets();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.PortletAppDef <em>Portlet App Def</em>}'.
     * @return the meta object for class '<em>Portlet App Def</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletAppDef
     */
    EClass getPortletAppDef();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.portal.model.wps.PortletAppDef#getPortletApp <em>Portlet App</em>}'.
     * @return the meta object for the reference '<em>Portlet App</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletAppDef#getPortletApp()
     * @see #getPortletAppDef()
     */
    EReference getPortletAppDef_PortletApp();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.PortletAppDef#getConcretePortletApps <em>Concrete Portlet Apps</em>}'.
     * @return the meta object for the reference list '<em>Concrete Portlet Apps</em>'.
     * @see com.ibm.etools.portal.model.wps.PortletAppDef#getConcretePortletApps()
     * @see #getPortletAppDef()
     */
    EReference getPortletAppDef_ConcretePortletApps();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.Supports <em>Supports</em>}'.
     * @return the meta object for class '<em>Supports</em>'.
     * @see com.ibm.etools.portal.model.wps.Supports
     */
    EClass getSupports();

    /**
     * Returns the meta object for the reference list '{@link com.ibm.etools.portal.model.wps.Supports#getMarkups <em>Markups</em>}'.
     * @return the meta object for the reference list '<em>Markups</em>'.
     * @see com.ibm.etools.portal.model.wps.Supports#getMarkups()
     * @see #getSupports()
     */
    EReference getSupports_Markups();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.portal.model.wps.View <em>View</em>}'.
     * @return the meta object for class '<em>View</em>'.
     * @see com.ibm.etools.portal.model.wps.View
     */
    EClass getView();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.portal.model.wps.View#getOutput <em>Output</em>}'.
     * @return the meta object for the attribute '<em>Output</em>'.
     * @see com.ibm.etools.portal.model.wps.View#getOutput()
     * @see #getView()
     */
    EAttribute getView_Output();

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    PortletapplicationFactory getPortletapplicationFactory();

} // PortletapplicationPackage
