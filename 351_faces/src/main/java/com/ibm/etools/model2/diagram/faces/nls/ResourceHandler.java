/*
 * Holds the translatable strings for the faces diagram as public static fields. When the class is
 * first initialized, the static block passes this class and the bundle base name to Eclipse NLS,
 * which fills each field from the properties entry whose key equals the field name. Other classes
 * then read the fields directly, as FacesProvider does with FacesProvider_3 for an error status.
 */
package com.ibm.etools.model2.diagram.faces.nls;

import org.eclipse.osgi.util.NLS;

public class ResourceHandler extends NLS {
		
	/**
	 * Base name of the properties bundle that NLS loads for this class; moving or renaming the
	 * properties file means changing this string too.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.faces.nls.diagramfaces"; //$NON-NLS-1$
	
	/**
	 * Each field name is its lookup key in the bundle, so renaming a field without renaming its
	 * key in the properties file cuts it off from its text; the static block assigns these fields,
	 * and no other code in this class does.
	 */
	public static String ToggleFromViewFiltering;
	public static String ChangeTarget;
	public static String CreateFacesCommandButton;
	public static String CreateFacesButton;
	public static String CreateFacesButtonOrLink;
	public static String DeleteNavigationCase;
	public static String DeleteFacesActionInvocation;
	public static String DeleteNavigationRule;
	public static String UpdateFacesActionInvocation;
	public static String RenameFacesAction;
	public static String DeleteWebPage;
	public static String RenameWebPage;
	public static String UpdatePageCodeOutcome;
	public static String CreateFacesActionOutcome;
	public static String NewOutcome;
	public static String Success;
	public static String Failure;
	public static String AddButton;
	public static String RefreshFacesAction;
	public static String DeleteFacesAction;
	public static String CreateFacesAction;
	public static String RefreshEdge;
	public static String OpenPageCode;
	public static String FacesBeanNameMustBeValidField;
	public static String TheFacesActionMustHaveValidMethodName;
	public static String CreatingFacesActionClass;
	public static String CreateActionClass;
	public static String AddActionMethodToBean;
	public static String FacesActionStringMustHaveTheFormat;
	public static String AvailableOutcomes;
	public static String CreatePageCode;
	public static String RenameOutcome;
	public static String UpdateFacesActionInvocationX;
	public static String DeleteFacesRuleResourceCommand_FromViewXinfileX;
	public static String DeleteFacesButtonLinkXinFileX;
	public static String DeleteOutputLinkItemResourceCommand_DeleteOutputLink;
	public static String FacesOutputLinkEdgeAdvice_CreateFacesOutputLinkEdge;
	public static String CreateFacesOutputLinkResourceCommand_CreateFacesOutputLink;
	public static String CreateUICommandResourceCommand_0;
	public static String CreateUICommandResourceCommand_1;
	public static String CreateUICommandResourceCommand_2;
	public static String UpdateFacesOutputLinkResourceCommand_UpdateFacesOutputLink;
	public static String DeleteOutcomeItemResourceCommand_DeleteOutcomeXFromViewXFromActionXToViewXinfileX;
	public static String RenameOutputLinkItemResourceCommand_RenameFacesOutputLink;
	public static String FacesProvider_3;
	public static String CreateFacesActionNodeResourceCommand_AddingFacesActionMethod;
	public static String CreateFacesActionNodeResourceCommand_CreateManagedBeanEntry;
	public static String CouldntGenerateIdForJsfTag;
	public static String UpdateFacesOutcome;
	public static String UpdateFacesOutcomeForX;
	public static String UpdateFileXRemoveReferenceToX;
	public static String UpdatePageCodeOutcomeForX;
	public static String CouldNotFindWritableLocation;
	public static String Wizard;
	public static String OpenNavRule;
	public static String OpenFacesActionMethod;
	public static String OpenFacesActionClass;
	public static String OpenFacesActionDefinition;
	public static String UpdateNodeName;
	public static String DeleteWebPageX;
	public static String UICommandType_0;
	public static String UICommandType_1;
	public static String UICommandType_2;
	public static String FacesActionAttributes;
	public static String ManagedBean;
	public static String Method;
	public static String RenameFacesActionOutcome;
	public static String InvalidRename;
		
	public static String CreateNavigationRule;
	public static String UpdateNavigationRule;
	public static String CheckingForDuplicates;
	public static String SavingJSP;
	public static String OpeningJSP;
	public static String ExecutingJSPChanges;
	public static String CreatingJSPChanges;
	public static String AddingFacesLinkToPage;
	public static String AddingFacesButtonToPage; 
	public static String CreatingFacesAction;
	
	public static String RemoveFacesActionXinX;
	public static String RemoveMethodXFromClassY;
	public static String RemoveActionClassX;
	public static String RemovePageCode;
	
	public static String CreateManagedBean;
	
	public static String FacesMigrationProvider_10;
	public static String FacesMigrationProvider_9;
	
	public static String WouldYouLikeToUpdateNonWildcard;
	public static String UpdateActionReferences;
	
	public static String FacesOutcome;
	
    /**
     * Class object passed to NLS, kept in a static so the reflective lookup below runs only while
     * it is still null.
     */
    static Class bundleClass;	 
	static {
		Class cl = bundleClass;
		if (cl == null) {
			try {
				// Looks up this same class by its fully qualified name; if that string stops
				// matching the class's real package and name, initialization fails with
				// NoClassDefFoundError instead of a checked exception.
				cl = Class.forName("com.ibm.etools.model2.diagram.faces.nls.ResourceHandler");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			bundleClass = cl;
		}
		// Must run before any field is read; Java class initialization ensures this, because the
		// static block runs when the class is first used.
		NLS.initializeMessages(BUNDLE_NAME, cl);
	}

	/**
	 * Private so the class serves only as a holder of static message fields.
	 */
	private ResourceHandler() {
		// Do not instantiate
	}
}
