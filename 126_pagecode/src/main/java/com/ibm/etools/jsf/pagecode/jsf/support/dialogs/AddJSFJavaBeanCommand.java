/*
 * Inserts or edits a JavaBean on a JSF page as a command. It registers, replaces or removes the
 * managed bean, through faces-config entries or, for JSF 2.0 non-portlet projects, through
 * annotations on the bean class. If the page has no code-behind language yet, it switches the page
 * to Java, then writes a lazy getter into the page's code-behind class. doExecuteWithResult drives
 * the flow. generateGetterContents builds the getter body as one Java source string and fills the
 * data model's import and doclet lists, which addCodeBehindCode hands to an AddJavaBeanUITask.
 * retrieveInstanceProperties must run before getType, which reads the arrays it fills.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.annotations.core.api.InsertAnnotationUtils;
import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.etools.annotations.core.utils.AnnotationUtils;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindLanguageRegistry;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.api.ICBLanguageFactory;
import com.ibm.etools.jsf.pagecode.api.ILocationGenerator;
import com.ibm.etools.jsf.pagecode.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.java.CBModelUtil;
import com.ibm.etools.jsf.pagecode.java.extensions.MockJavaCBModel;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanInformationImpl;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jst.j2ee.internal.common.operations.JavaModelUtil;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.KeyClassType;
import org.eclipse.jst.jsf.facesconfig.emf.KeyType;
import org.eclipse.jst.jsf.facesconfig.emf.ListEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedPropertyType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntryType;
import org.eclipse.jst.jsf.facesconfig.emf.NullValueType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyClassType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class AddJSFJavaBeanCommand extends AbstractCommand {

	/**
	 * Wizard state read by every step: bean name, class and scope, the edit and managed flags, and
	 * the managed property elements. Getter generation also writes the property-import and doclet
	 * lists here.
	 */
	JSFJavaBeanDataModel fDataModel;

	/**
	 * Context in which the code-behind task runs. The constructor falls back to the workbench
	 * progress service when none is given.
	 */
	IRunnableContext fContext;

	/**
	 * Property names of the class last passed to retrieveInstanceProperties, parallel by index
	 * with fInstancePropertyTypes.
	 */
	private String[] fInstanceProperties = null;

	/**
	 * Property type names matching fInstanceProperties index for index; both arrays are replaced
	 * together on each retrieval.
	 */
	private String[] fInstancePropertyTypes = null;

	public AddJSFJavaBeanCommand(String label, JSFJavaBeanDataModel dataModel, IRunnableContext context) {
		super(label);
		fDataModel = dataModel;
		fContext = context != null ? context : PlatformUI.getWorkbench().getProgressService();
	}

	/**
	 * Returns the code-behind JavaModel for the page. For Java code-behind it fetches the
	 * "codebehind" model for the page's project at the configured location; for any other language
	 * it returns a MockJavaCBModel built with null arguments. addCodeBehindCode releases the model
	 * obtained here in its finally block, so any new caller must release it as well.
	 */
	public static JavaModel getCBModel(IDOMDocument xmlDoc) {
		JavaModel model = null;
		ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
		CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
		if (cbInfo.language.equals("java")) { //$NON-NLS-1$
			IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
			model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), cbInfo.location); //$NON-NLS-1$
		} else {
			model = new MockJavaCBModel(null, null);
		}
		return model;
	}

	/**
	 * Runs the whole insertion within a 50-unit progress budget. For a new bean it first brings
	 * the managed-bean registration in line with the wizard choice, then writes code-behind unless
	 * page-code confirmation is suppressed for the document. For existing beans it only writes
	 * getters. When it finishes it returns an OK result; failures inside the helpers are printed
	 * or ignored rather than returned.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) {

		// A null monitor is replaced so the worked and done calls below need no null checks.
		IProgressMonitor mon = progressMonitor != null ? progressMonitor : new NullProgressMonitor();
		mon.beginTask(Messages.JSFJavaBeanWizard_insert_data, 50);

		fDataModel.getJsp().getData();
		if (fDataModel.isNewBean()) {
			// Create new JSF managed bean
			if (!fDataModel.isEdit()) {
				if (fDataModel.isManagedBean()) {
					createNewManagedBean();
					mon.worked(7);
				}
			} else {
				// Edit mode compares the old and new managed flags. If the bean is still managed,
				// the old entry is deleted and a new one created; if it is no longer managed, it
				// is only deleted; if it is newly managed, it is only created. A bean that was and
				// stays unmanaged needs no registration change.
				if (
				    (fDataModel.isOldIsManagedBean()) && (fDataModel.isManagedBean())) {
					updateManagedBean(fDataModel.getOldManagedBeanName());
					mon.worked(8);
				} else if (
						(fDataModel.isOldIsManagedBean()) && (!fDataModel.isManagedBean())) {
					deleteManagedBean(fDataModel.getOldManagedBeanName());
					mon.worked(8);
				} else if (
						(!fDataModel.isOldIsManagedBean()) && (fDataModel.isManagedBean())) {
					createNewManagedBean();
					mon.worked(10);
				}
			}

			IDOMDocument doc = fDataModel.getHtmlEditDomain().getActiveModel().getDocument();
			// Page code is written only when confirmation is not suppressed. The getter call below
			// turns '$' in the bean class into '.', so a.Outer$Inner is written as a.Outer.Inner.
			if (!PageCodeConfirmation.isSuppressionActive(doc)) {
				String confirmedLanguage = PageCodeConfirmation.getLanguage(doc);
				// "none" means the page has no code-behind language. The Java factory's location
				// generator picks a code-behind path for the JSP, and the page is switched to Java
				// before any getter is added, so getCBModel inside addCodeBehindCode then finds a
				// Java model.
				if (confirmedLanguage.equalsIgnoreCase("none")) { //$NON-NLS-1$
					// no code behind language yet, switch the page to Java
					mon.worked(3);
					HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
					IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
					ICBLanguageFactory javaFactory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java"); //$NON-NLS-1$
					ILocationGenerator locGen = javaFactory.getLocationGenerator();
					IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);

					IPath newPath = locGen.getLocationForJSP(jspFile);

					ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
					cbAdapter.switchLanguage("java", newPath, false); //$NON-NLS-1$
					mon.worked(6);

				}
				// Add code behind code.
				addCodeBehindCode(
						fDataModel.getNewManagedBeanName(),
						fDataModel.getNewManagedBeanClass().replace('$', '.'),
						fDataModel.isManagedBean());
				mon.worked(9);
			}
		} else {
			// Existing beans arrive as a flat array of name/class pairs: index i holds the bean
			// name and i+1 its class. For {"cart", "shop.Cart", "user", "shop.User"} two getters
			// are written. The array must therefore have even length.
			String[] beans = fDataModel.getExistingManagedBeans();
			mon.worked(4);
			if (beans != null && beans.length > 0) {
				// Each pair is treated as a managed bean. Its name is stored as the data model's
				// new managed bean name before its getter is written.
				for (int i = 0; i < beans.length; i = i + 2) {
					fDataModel.setNewManagedBeanName(beans[i]);
					// Add code behind code.
					addCodeBehindCode(beans[i], beans[i + 1], true);
					mon.worked(8);
				}
			}
		}
		mon.worked(6);
		mon.done();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Builds the body of a lazy getter as one string. If the field named sBeanName is null, it is
	 * assigned, either from getManagedBean(name) cast to the simple type or by construction
	 * followed by setter calls for each property element; the field is then returned. As side
	 * effects it clears and refills the data model's import list and, when bDocletTags is true,
	 * replaces the doclet list with tags that getGetterContents can parse back.
	 */
	public String generateGetterContents(final String sBeanName, String sBeanClass, final boolean bIsManagedBean, final Iterator sProperties, final boolean bDocletTags) {
		JavaGenericsUtil.TypeData typeData = null;
		// The import list is cleared on each call, so it holds only the types this getter needs;
		// getPropertyImports reads it afterwards.
		fDataModel.getPropertyImports().clear();
		typeData = fDataModel.getTypeData();

		String identifier = sBeanName;
		String simpleType = null;
		// The simple type used in casts and constructors comes from the data model's TypeData when
		// present. Generic types use their simple signature with every trailing [] pair stripped;
		// arrays and other types use the simple name.
		if (typeData != null) {
			if (typeData.isArray()) {
				simpleType = typeData.getSimpleName();
			} else if (typeData.isGeneric()) {
				simpleType = typeData.getSimpleSignature();
				// strip any array dimensions
				while (simpleType.endsWith("[]")) { //$NON-NLS-1$
					simpleType = simpleType.substring(0, simpleType.length() - 2);
				}
			} else {
				simpleType = typeData.getSimpleName();
			}
		}
		// Falls back to the simple name of sBeanClass when TypeData is missing or gives an empty
		// name, e.g. shop.Cart gives Cart.
		if (simpleType == null || "".equals(simpleType)) { //$NON-NLS-1$
			simpleType = Signature.getSimpleName(sBeanClass);
		}
		StringBuffer javaCodeBuf = new StringBuffer();
		// A fresh list replaces any doclet list left by an earlier call, so tags from two beans
		// never mix.
		if (bDocletTags) {
			fDataModel.setDocletList(new ArrayList(1));

		}
		javaCodeBuf.append("if (" + identifier + " == null) {"); //$NON-NLS-1$ //$NON-NLS-2$
		// Managed beans are looked up through a getManagedBean helper, which CBModelUtil adds to
		// the project's page-code base first. The lookup name is the data model's bean name, or
		// the field name when that is null. The managed-bean=true doclet tag is what later makes
		// getGetterContents take this branch again.
		if (bIsManagedBean) {
			// add a getManagedBean method to this project's page code base
			IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
			if (project != null) {
				CBModelUtil.addGetManagedBeanMethodToPageCodeBase(project, new NullProgressMonitor());
			}
			javaCodeBuf.append(identifier + " = " + "(" + simpleType + ")getManagedBean(\"" + (fDataModel.getBeanName() != null ? fDataModel.getBeanName() : identifier) + "\");");//$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$//$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			if (bDocletTags) {
				fDataModel.getDocletList().add(new JavaDocElement("managed-bean", "true")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			// Unmanaged beans are constructed directly. If the class has a public no-argument
			// constructor that declares exceptions, the construction is wrapped in
			// try/catch(Exception) so the generated getter compiles.
			boolean throwsExceptions = getterThrowsExceptions(sBeanClass);

			if (throwsExceptions) {
				javaCodeBuf.append("try {"); //$NON-NLS-1$
			}
			// Without TypeData, an array is recognised only by a trailing [] on the simple type.
			boolean isArray = typeData != null ? typeData.isArray() : simpleType.endsWith("[]"); //$NON-NLS-1$
			// Arrays are created with length 5 in each dimension. Without TypeData, the [] pairs
			// are stripped and counted: Cart[][] gives depth 2 and the code "cart = new
			// Cart[5][5];". With TypeData, the dimension count comes from TypeData.
			if (isArray) {
				String trimmedSimpleType = simpleType;
				if (typeData != null) {
					for (int i = 0; i < typeData.getDimensions(); i++) {
						trimmedSimpleType = trimmedSimpleType + "[5]"; //$NON-NLS-1$
					}
				} else {
					int depth = 0;
					while (trimmedSimpleType.endsWith("[]")) { //$NON-NLS-1$
						trimmedSimpleType = trimmedSimpleType.substring(0, trimmedSimpleType.length() - 2);
						depth++;
					}
					for (int i = 0; i < depth; i++) {
						trimmedSimpleType = trimmedSimpleType + "[5]"; //$NON-NLS-1$
					}
				}
				javaCodeBuf.append("    " + identifier + " = new " + trimmedSimpleType + ";"); //$NON-NLS-4$ //$NON-NLS-2$
			} else {
				// For a member type, the constructor call is prefixed with an instantiation of
				// each enclosing type, outermost first. For a.Outer.Inner this gives "new
				// Outer().new Inner()", and a.Outer is added to the imports.
				try {
					IType type = null;
					if (typeData != null) {
						type = typeData.getType();
					}

					if (type == null) {
						// When TypeData has no IType, the class is looked up in the project by its
						// erasure, e.g. java.util.ArrayList<String> is looked up as
						// java.util.ArrayList.
						String erasureSig = Signature.createTypeSignature(sBeanClass, true);
						String erasureType = Signature.toString(Signature.getTypeErasure(erasureSig));
						type = JavaModelUtil.findType(JavaCore.create(fDataModel.getJsp().getWebModel().getComponent().getProject()).getJavaProject(), erasureType);
					}
					if (type != null && type.isMember()) {
						IType parent = type;
						List parents = new ArrayList();
						while ((parent = parent.getDeclaringType()) != null) {
							parents.add(0, parent);
						}
						StringBuffer prefix = new StringBuffer();
						for (int i = 0; i < parents.size(); i++) {
							prefix.append(((IType) parents.get(i)).getElementName() + "().new "); //$NON-NLS-1$
						}
						fDataModel.getPropertyImports().add(((IType) parents.get(0)).getFullyQualifiedName());
						simpleType = prefix + simpleType;
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				// Example for unmanaged cart of class shop.Cart with int property size=3, assuming
				// 3 is not a value-binding expression and the constructor declares no exceptions:
				// if (cart == null) {    cart = new Cart();    cart.setSize(3);}return cart;
				javaCodeBuf.append("    " + identifier + " = new " + simpleType + "();"); //$NON-NLS-4$ //$NON-NLS-2$
			}
			if (throwsExceptions) {
				javaCodeBuf.append("} catch(Exception e) { e.printStackTrace(); }"); //$NON-NLS-1$
			}
			// i numbers the property doclet tags property0, property1, ... in write order.
			// getGetterContents reads them back in that order.
			int i = 0;
			while (sProperties != null && sProperties.hasNext()) {

				IInsertElement element = (IInsertElement) sProperties.next();
				String sPropertyName = element.getAttribute("property"); //$NON-NLS-1$
				String sPropertyValue = element.getAttribute("value"); //$NON-NLS-1$
				String sPropertyType = element.getAttribute("type"); //$NON-NLS-1$
				// Elements without a property name are skipped and produce neither a setter call
				// nor a doclet tag.
				if (sPropertyName == null || sPropertyName.length() == 0)
					continue;

				// javaDocBuf builds the doclet form of a List or Map value, which replaces
				// sPropertyValue before the doclet tag is written.
				StringBuffer javaDocBuf = new StringBuffer();

				// For List properties, the interface java.util.List is instantiated as
				// java.util.Vector and any other List type as itself. Items are added to a local
				// <name>_list, which is then passed to the setter. The doclet value has the form
				// <valueClass>,item1,item2, e.g. <java.lang.Integer>,1,2.
				if (isType(sPropertyType, "java.util.List")) { //$NON-NLS-1$
					String sValueClass = element.getAttribute("valueClass"); //$NON-NLS-1$
					if (sValueClass == null)
						sValueClass = ""; //$NON-NLS-1$
					javaDocBuf.append("<" + sValueClass + ">"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					// Classes under java.lang get no import, and an empty value class adds
					// nothing.
					if (sValueClass != null && !sValueClass.equals("") && !sValueClass.startsWith("java.lang")) //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
						fDataModel.getPropertyImports().add(sValueClass);
					String sListType = null;
					if (sPropertyType.equals("java.util.List")) //$NON-NLS-1$
						sListType = "java.util.Vector"; //$NON-NLS-1$
					else
						sListType = sPropertyType;
					fDataModel.getPropertyImports().add(sListType);
					javaCodeBuf.append("    " + Signature.getSimpleName(sListType) + " " + sPropertyName + "_list = new " + Signature.getSimpleName(sListType) + "();"); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$

					Vector v = (Vector) element.getData();
					for (int j = 0; v != null && j < v.size(); j++) {
						String str = (String) v.get(j);
						javaDocBuf.append("," + str); //$NON-NLS-1$
						javaCodeBuf.append("    " + sPropertyName + "_list.add("); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
						// Items of a value class other than String are either resolved from a
						// value-binding expression and cast, or passed as written to that class's
						// constructor, e.g. new Integer(1). Items with String or no value class
						// become quoted literals unless they are expressions.
						if (!sValueClass.equals("") && !sValueClass.equals("java.lang.String")) { //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$
							if (BindingUtil.isVblExpression(str)) {
								javaCodeBuf.append("(" + Signature.getSimpleName(sValueClass) + ")" + "resolveExpression(\"" + str + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								javaCodeBuf.append("new " + Signature.getSimpleName(sValueClass) + "(" + str + ")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
						} else {
							if (BindingUtil.isVblExpression(str)) {
								javaCodeBuf.append("resolveExpression(\"" + str + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								javaCodeBuf.append("\"" + str + "\""); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
						}
						javaCodeBuf.append(");"); //$NON-NLS-1$
					}
					sPropertyValue = javaDocBuf.toString();
					javaCodeBuf.append("    " + identifier + ".set" + JavaCodeUtil.capitalizeFirst(sPropertyName) + "(" + sPropertyName + "_list" + ");"); //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-2$
				} else if (isType(sPropertyType, "java.util.Map")) { //$NON-NLS-1$
					String sKeyClass = element.getAttribute("keyClass"); //$NON-NLS-1$
					if (sKeyClass == null) {
						sKeyClass = ""; //$NON-NLS-1$
                    }
					javaDocBuf.append("[<" + sKeyClass + ">"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					String sValueClass = element.getAttribute("valueClass"); //$NON-NLS-1$
					if (sValueClass == null) {
						sValueClass = ""; //$NON-NLS-1$
                    }
					javaDocBuf.append(",<" + sValueClass + ">]"); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
					// Unlike the List branch, key and value classes are imported even when they
					// are under java.lang.
					if (sKeyClass != null && !sKeyClass.equals("")) //$NON-NLS-1$
						fDataModel.getPropertyImports().add(sKeyClass);

					if (sValueClass != null && !sValueClass.equals(""))	//$NON-NLS-1$
						fDataModel.getPropertyImports().add(sValueClass);

					String sMapType = null;
					if (sPropertyType.equals("java.util.Map")) //$NON-NLS-1$
						sMapType = "java.util.HashMap"; //$NON-NLS-1$
					else
						sMapType = sPropertyType;
					fDataModel.getPropertyImports().add(sMapType);
					javaCodeBuf.append("    " + Signature.getSimpleName(sMapType) + " " + sPropertyName + "_map = new " + Signature.getSimpleName(sMapType) + "();"); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$
					Vector v = (Vector) element.getData();
					// The data vector holds keys and values alternately, and j is advanced inside
					// the body to reach each value, so the vector must have even length.
					for (int j = 0; v != null && j < v.size(); j++) {
						String str_k = (String) v.get(j);
						j++;
						String str_v = (String) v.get(j);
						javaDocBuf.append(",[" + str_k + "," + str_v + "]"); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
						javaCodeBuf.append("    " + sPropertyName + "_map.put("); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
						// Keys are converted by the same rule as values: cast after resolving,
						// construct, quote, or resolve without a cast.
						if (!sKeyClass.equals("") && !sKeyClass.equals("java.lang.String")) { //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$
							if (BindingUtil.isVblExpression(str_k)) {
								javaCodeBuf.append("(" + Signature.getSimpleName(sKeyClass) + ")" + "resolveExpression(\"" + str_k + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								javaCodeBuf.append("new " + Signature.getSimpleName(sKeyClass) + "(" + str_k + ")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
						} else {
							if (BindingUtil.isVblExpression(str_k)) {
								javaCodeBuf.append("resolveExpression(\"" + str_k + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								javaCodeBuf.append("\"" + str_k + "\""); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
						}
						// The comma separates the key and value arguments of the generated put
						// call.
						javaCodeBuf.append(","); //$NON-NLS-1$
						if (!sValueClass.equals("") && !sValueClass.equals("java.lang.String")) { //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$
							if (BindingUtil.isVblExpression(str_v)) {
								javaCodeBuf.append("(" + Signature.getSimpleName(sValueClass) + ")" + "resolveExpression(\"" + str_v + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								javaCodeBuf.append("new " + Signature.getSimpleName(sValueClass) + "(" + str_v + ")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
						} else {
							if (BindingUtil.isVblExpression(str_v)) {
								javaCodeBuf.append("resolveExpression(\"" + str_v + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								javaCodeBuf.append("\"" + str_v + "\""); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
						}
						javaCodeBuf.append(");"); //$NON-NLS-1$
					}
					sPropertyValue = javaDocBuf.toString();
					javaCodeBuf.append("    " + identifier + ".set" + JavaCodeUtil.capitalizeFirst(sPropertyName) + "(" + sPropertyName + "_map" + ");"); //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-2$
				} else {
					// For scalar properties, a missing value becomes empty text, and the word Null
					// is written as the literal null.
					if (sPropertyValue == null) {
						sPropertyValue = ""; //$NON-NLS-1$
                    }
					javaCodeBuf.append("    " + identifier + ".set" + JavaCodeUtil.capitalizeFirst(sPropertyName) + "("); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$
					if (sPropertyValue.equals("Null")) { //$NON-NLS-1$
						sPropertyValue = "null"; //$NON-NLS-1$
					}
					// With a declared primitive type, values are written as literals. A char takes
					// only the first character, so xyz gives 'x' and empty text gives ' '. A byte
					// takes the first byte of the string in the default encoding. Short and float
					// values get a cast, such as (float)1.5, and other primitives are written as
					// given.
					if (sPropertyType != null && !sPropertyType.equals("")) {//$NON-NLS-1$
						if (isPrimitiveType(sPropertyType)) {
							if (BindingUtil.isVblExpression(sPropertyValue)) {
								javaCodeBuf.append("(" + sPropertyType + ")" + "resolveExpression(\"" + sPropertyValue + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else if (sPropertyType.equals("char")) { //$NON-NLS-1$
								if (sPropertyValue.length() > 0)
									javaCodeBuf.append("'" + sPropertyValue.charAt(0) + "'"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
								else
									javaCodeBuf.append("' '"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else if (sPropertyType.equals("byte")) { //$NON-NLS-1$
								if (sPropertyValue.length() > 0)
									javaCodeBuf.append("\"" + sPropertyValue + "\".getBytes()[0]"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
								else
									javaCodeBuf.append("(byte)' '"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								if (sPropertyType.equals("short") || sPropertyType.equals("float")) //$NON-NLS-2 //$NON-NLS-1
									javaCodeBuf.append("(" + sPropertyType + ")" + sPropertyValue); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //$NON-NLS-2 //$NON-NLS-1
								else
									javaCodeBuf.append(sPropertyValue);
							}
						} else {
							// For object types, the value is passed to the type's constructor. A
							// java.lang.String value is wrapped in quotes unless it already starts
							// and ends with one, so hello gives new String("hello"). In this
							// branch the type is always added to the imports, expression or not.
							if (BindingUtil.isVblExpression(sPropertyValue)) {
								javaCodeBuf.append("(" + Signature.getSimpleName(sPropertyType) + ")" + "resolveExpression(\"" + sPropertyValue + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							} else {
								if (sPropertyType.equals("java.lang.String")) { //$NON-NLS-1$
									if (sPropertyValue.length() < 2 || sPropertyValue.charAt(0) != '"' || sPropertyValue.charAt(sPropertyValue.length() - 1) != '"') {
										sPropertyValue = "\"" + sPropertyValue + "\""; //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
                                    }
                                }
								javaCodeBuf.append("new " + Signature.getSimpleName(sPropertyType) + "(" + sPropertyValue + ")"); //NON-NLS-0 //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
							}
							fDataModel.getPropertyImports().add(sPropertyType);
						}
					} else {
						// Without a type, the value is either resolved as an expression or written
						// as a quoted string.
						if (BindingUtil.isVblExpression(sPropertyValue)) {
							javaCodeBuf.append("resolveExpression(\"" + sPropertyValue + "\")"); //NON-NLS-1 //NON-NLS-2 //NON-NLS-3 //NON-NLS-4 //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
						} else {
							javaCodeBuf.append("\"" + sPropertyValue + "\""); //NON-NLS-2 //NON-NLS-3 //NON-NLS-1
						}
					}
					javaCodeBuf.append(");"); //$NON-NLS-1$
				}
				// Doclet tags store name=value, e.g. property0 with text size=3. For List and Map
				// properties the value is the doclet form built above.
				if (bDocletTags) {
					fDataModel.getDocletList().add(new JavaDocElement("property" + i++, sPropertyName + "=" + sPropertyValue)); //$NON-NLS-2 //$NON-NLS-1$
				}
			}

		}
		javaCodeBuf.append("}"); //$NON-NLS-1$
		javaCodeBuf.append("return " + identifier + ";"); //$NON-NLS-3 //$NON-NLS-1
		return javaCodeBuf.toString();
	}

	/**
	 * Rebuilds getter source from the doclet tags of an existing bean field, the reverse of what
	 * generateGetterContents writes. A managed-bean tag selects the managed path. Otherwise the
	 * bean class's properties are loaded so each propertyN tag can be given its declared type, and
	 * its text becomes a jsp:setProperty insert element. Doclet tags are not regenerated here, but
	 * the import list is refilled.
	 */
	public String getGetterContents() {
		String beanName = fDataModel.getData().getPageDataNode().getInstanceID();
		String beanClass = fDataModel.getData().getPageDataNode().getClassName();
		// Nested class names are converted from '$' to dotted form before generation.
		if (beanClass != null) {
			beanClass = beanClass.replace('$', '.');
		}

		boolean bIsManagedBean = fDataModel.getJDocInfo().getCommentForTag("managed-bean") != null; //$NON-NLS-1$
		if (!bIsManagedBean) {
			retrieveInstanceProperties(beanClass);
			List workList = new Vector();
			String sProperty = null;
			// Tags are read as property0, property1, ... and reading stops at the first missing
			// index. Each tag is split at its first '=': size=3 gives name size and value 3.
			for (int i = 0; (sProperty = (fDataModel.getJDocInfo().getCommentForTag("property" + i))) != null; i++) { //$NON-NLS-1$
				String propertyName = sProperty.substring(0, sProperty.indexOf("=")); //$NON-NLS-1$
				String sValue = sProperty.substring(sProperty.indexOf("=") + 1); //$NON-NLS-1$

				InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$
				ieNew.pushAttribute("property", propertyName); //$NON-NLS-1$
				if (sValue.length() > 0) {
					ieNew.pushAttribute("value", sValue); //$NON-NLS-1$
				}
				// getType returns the empty string for a name the class lacks, and the generator
				// treats that as untyped.
				String propertyType = getType(propertyName);
				ieNew.pushAttribute("type", propertyType); //$NON-NLS-1$

				// List text <valueClass>,item1,item2 is split on commas. The first token, when
				// longer than two characters and wrapped in angle brackets, gives the value class;
				// later tokens are trimmed items. <java.lang.Integer>,1,2 yields value class
				// java.lang.Integer and items 1 and 2.
				if (isType(propertyType, "java.util.List")) { //$NON-NLS-1$
					String sValueClass = ""; //$NON-NLS-1$
					StringTokenizer tokenizer = new StringTokenizer(sValue, ","); //$NON-NLS-1$
					boolean bFirst = true;
					Vector v = new Vector();
					while (tokenizer.hasMoreTokens()) {
						String val = tokenizer.nextToken().trim();
						if (bFirst) {
							if (val.length() > 2 && val.charAt(0) == '<' && val.charAt(val.length() - 1) == '>') {
								sValueClass = val.substring(1, val.length() - 1);
                            }
                            bFirst = false;
						} else {
							v.add(val);
						}
					}
					ieNew.pushAttribute("valueClass", sValueClass); //$NON-NLS-1$
					ieNew.setData(v);
				} else if (isType(propertyType, "java.util.Map")) { //$NON-NLS-1$
					String sKeyClass = ""; //$NON-NLS-1$
					String sValueClass = ""; //$NON-NLS-1$
					StringTokenizer tokenizer = new StringTokenizer(sValue, "]"); //$NON-NLS-1$
					boolean bFirst = true;
					Vector v = new Vector();
					while (tokenizer.hasMoreTokens()) {
						String val = tokenizer.nextToken().trim();
						if (val.startsWith(",")) { //$NON-NLS-1$
							val = val.substring(1);
                        }
						int index = val.indexOf(","); //$NON-NLS-1$
						if (bFirst) {
							if (val.length() > 3 && val.charAt(0) == '[' && val.charAt(1) == '<' && val.charAt(val.length() - 1) == '>') {
								sKeyClass = val.substring(2, index - 1).trim();
								sValueClass = val.substring(index + 2, val.length() - 1);
							}
							bFirst = false;
						} else {
							String val1 = val.substring(1, index).trim();
							String val2 = val.substring(index + 1).trim();
							v.add(val1);
							v.add(val2);
						}
					}
					ieNew.pushAttribute("keyClass", sKeyClass); //$NON-NLS-1$
					ieNew.pushAttribute("valueClass", sValueClass); //$NON-NLS-1$
					ieNew.setData(v);
				}
				workList.add(ieNew);
			}

			Iterator fPropertiesList = workList.iterator();
			return generateGetterContents(beanName, beanClass, bIsManagedBean, fPropertiesList, false);
		}
		return generateGetterContents(beanName, beanClass, bIsManagedBean, null, false);

	}

	/**
	 * Returns as an array the import list filled by the last generateGetterContents call.
	 */
	public String[] getPropertyImports() {
		return (String[]) fDataModel.getPropertyImports().toArray(new String[fDataModel.getPropertyImports().size()]);
	}

	/**
	 * Writes the getter and hands it, with the doclet list, imports, type data and method to
	 * invoke, to an AddJavaBeanUITask. The task runs on the page's code-behind model through
	 * fContext. For a new bean the field name comes from JBDataUtil.getFieldName with that model;
	 * in edit mode the given name is used unchanged. The model is released in a finally block, and
	 * the page is marked dirty whenever generatePageCode is still true.
	 */
	private void addCodeBehindCode(String beanName, String beanClass, boolean isManagedBean) {
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
		JavaModel model = getCBModel(xmlDoc);
		if (!fDataModel.isEdit()) {
			beanName = JBDataUtil.getFieldName(beanName, model);
		}
		Iterator propertiesIterator = null;
		if (fDataModel.getManagedPropertiesList() != null) {
			propertiesIterator = fDataModel.getManagedPropertiesList().iterator();
		}
		// Getter generation must come before the doclet list and imports are read, since it fills
		// both.
		String getter = generateGetterContents(beanName, beanClass, isManagedBean, propertiesIterator, true);
		List docletList = fDataModel.getDocletList();
		String[] propertyImports = getPropertyImports();
		JSFJavaBeanData data = fDataModel.getData();
		Method methodToInvoke = fDataModel.getData().getMethodToInvoke();
		IMethod iMethodToInvoke = fDataModel.getData().getIMethodToInvoke();

		// The three constructor calls differ only in the method to invoke: a JEM Method wins, then
		// a JDT IMethod, then none. The typed nulls in the last call pick the IMethod overload.
		AddJavaBeanUITask task = null;
		if (methodToInvoke != null) {
			task = new AddJavaBeanUITask(beanName, beanClass, isManagedBean, fDataModel.isEdit(), fDataModel.getOldManagedBeanName(), fDataModel.getOldManagedBeanClass(), getter, docletList,
					propertyImports,
					methodToInvoke,
					(JavaBeanPageDataNode) data.getPageDataNode(),
					data.getMethodToInvokePDN(),
					data.getCgModel(),
					null,
					null,
					true);
		} else if (iMethodToInvoke != null) {
			task = new AddJavaBeanUITask(beanName, beanClass, isManagedBean, fDataModel.isEdit(), fDataModel.getOldManagedBeanName(), fDataModel.getOldManagedBeanClass(), getter, docletList,
					propertyImports,
					iMethodToInvoke,
					(JavaBeanPageDataNode) data.getPageDataNode(),
					data.getMethodToInvokePDN(),
					data.getCgModel(),
					null,
					null,
					true);
		} else {
			task = new AddJavaBeanUITask(beanName, beanClass, isManagedBean, fDataModel.isEdit(), fDataModel.getOldManagedBeanName(), fDataModel.getOldManagedBeanClass(), getter, docletList,
					propertyImports,
					(IMethod) null,
					(JavaBeanPageDataNode) data.getPageDataNode(),
					data.getMethodToInvokePDN(),
					data.getCgModel(),
					(String) null,
					(String) null,
					true);
		}
		task.setTypeData(fDataModel.getTypeData());
		// A newly added managed bean gets the protected modifier on the task.
		if ((fDataModel.isManagedBean()) && !fDataModel.isEdit()) {
			task.setModifier("protected"); //$NON-NLS-1$ 
		}

		boolean generatePageCode = true;
		IMethod[] methods;
		String methodName;
		try {
			/*
			 * when editing a managed bean, only regenerate if the page code
			 * already has a getter for the old bean name
			 */
			if (fDataModel.isEdit() && fDataModel.isManagedBean()) {
				generatePageCode = false;
				methods = model.getType().getMethods();
				// The existing getter is matched by name: get plus the old bean name with its
				// first letter capitalised, so cart gives getCart. A protected match sets the
				// task's modifier to protected.
				for (int i = 0; i < methods.length; i++) {
					methodName = methods[i].getElementName();
					if (methodName.equals("get" + JavaCodeUtil.capitalizeFirst(fDataModel.getOldManagedBeanName()))) { //$NON-NLS-1$
						generatePageCode = true;
						if (Flags.isProtected(methods[i].getFlags())) {
							task.setModifier("protected"); //$NON-NLS-1$
						}
					}
				}
			}
			if (generatePageCode) {
				model.runBlockingUIJavaTaskWithContext(task, fContext);
			}
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		} finally {
			model.release();
		}
		if (generatePageCode) {
			actionTarget.getActiveModel().setDirtyState(true);
		}
	}

	/**
	 * Deletes every faces-config entry with the old name, then creates one from the current wizard
	 * values. In a JSF 2.0 non-portlet project the creation adds annotations, while the delete
	 * still edits faces-config.
	 */
	private void updateManagedBean(String sBeanName) {
		deleteManagedBean(sBeanName);
		createNewManagedBean();
	}

	/**
	 * Returns the page file of the active document, or null when there is no document; callers
	 * then fall back to the project.
	 */
	private IResource getCurrentResource() {
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
		if (xmlDoc != null) {
			return CodeBehindUtil.getFileForPage(xmlDoc);
		}
		return null;
	}

	/**
	 * Registers the bean described by the wizard; nothing happens without a project or outside a
	 * JSF project. JSF 2.0 projects that are not portlet projects get a ManagedBean annotation and
	 * a scope annotation on the bean class. Other projects get a managed-bean element appended to
	 * the faces-config file chosen for the current page.
	 */
	private void createNewManagedBean() {
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

		if (project == null) {
			return;
		}

		if (JsfProjectUtil.isJsfProject(project)) {
			IResource sourceResource = getCurrentResource();
			if (sourceResource == null) {
				sourceResource = project;
			}
			FacesConfigArtifactEdit edit = null;

			if (JsfProjectUtil.hasJsf20Facet(project) && !JsfProjectUtil.isPortletProject(project)) {
				// JSF 2.0 project, use annotations
				try {
					FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
					FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();

					// addDetails fills this ManagedBeanType only so its name, class and scope text
					// can be read back; it is not added to any faces-config file.
					ManagedBeanType newManagedBean = facesConfigFactory.createManagedBeanType();
					addDetails(newManagedBean, null);
					IJavaProject javaProject = JavaCore.create(project);
					// Annotation descriptions are collected from the classpath. Only those in
					// package javax.faces.bean are kept, matched case-insensitively by simple
					// name, one slot per kind; a later match replaces an earlier one.
					List<AnnotationInfo> ais = new AnnotationUtils().parseAllAnnotationsOnClassPath(javaProject, null);
					String beanScopeText = newManagedBean.getManagedBeanScope().getTextContent();
					AnnotationInfo info = null;
					AnnotationInfo noneScope = null;
					AnnotationInfo applicationScope = null;
					AnnotationInfo sessionScope = null;
					AnnotationInfo requestScope = null;
					AnnotationInfo viewScope = null;
					AnnotationInfo customScope = null;
					for (AnnotationInfo annoInfo : ais) {
						if (annoInfo != null && annoInfo.getPackageName().equalsIgnoreCase("javax.faces.bean")) {
							if (annoInfo.getAnnotationName().equalsIgnoreCase("ManagedBean")) {
								info = annoInfo;
							} else if (annoInfo.getAnnotationName().equalsIgnoreCase("NoneScoped")) {
								noneScope = annoInfo;
							} else if (annoInfo.getAnnotationName().equalsIgnoreCase("SessionScoped")) {
								sessionScope = annoInfo;
							} else if (annoInfo.getAnnotationName().equalsIgnoreCase("ApplicationScoped")) {
								applicationScope = annoInfo;
							} else if (annoInfo.getAnnotationName().equalsIgnoreCase("RequestScoped")) {
								requestScope = annoInfo;
							} else if (annoInfo.getAnnotationName().equalsIgnoreCase("ViewScoped")) {
								viewScope = annoInfo;
							} else if (annoInfo.getAnnotationName().equalsIgnoreCase("CustomScoped")) {
								customScope = annoInfo;
							}
						}
					}

					IType type = javaProject.findType(newManagedBean.getManagedBeanClass().getTextContent());
					String beanName = newManagedBean.getManagedBeanName().getTextContent();
					String annotationRepWithNameAttr = info.annotToString();
					String annotationScope = null;
					// The scope text picks the scope annotation: none, application, session,
					// request and view map to their own annotations. Any other text becomes a
					// custom scope followed by (value="text"), e.g. flash gives (value="flash").
					if (beanScopeText.equals("none")) { //$NON-NLS-1$
						annotationScope = noneScope.annotToString();
					} else if (beanScopeText.equals("application")) { //$NON-NLS-1$
						annotationScope = applicationScope.annotToString();
					} else if (beanScopeText.equals("session")) { //$NON-NLS-1$
						annotationScope = sessionScope.annotToString();
					} else if (beanScopeText.equals("request")) { //$NON-NLS-1$
						annotationScope = requestScope.annotToString();
					} else if (beanScopeText.equals("view")) { //$NON-NLS-1$
						annotationScope = viewScope.annotToString();
					} else {
						// Custom Scope
						annotationScope = customScope.annotToString();
						annotationScope += "(value=\"" + beanScopeText + "\")"; //$NON-NLS-1$ //$NON-NLS-2$
					}
					// The bean name becomes the name attribute, e.g. (name="cart").
					if (beanName != null) {
						annotationRepWithNameAttr += "(name=\"" + beanName + "\")"; //$NON-NLS-1$ //$NON-NLS-2$
					}

					// Every candidate is in javax.faces.bean, so the chain only needs one non-null
					// entry to supply the package. The inserted text is the scope chosen above,
					// and it goes in before the ManagedBean annotation.
					if (noneScope != null) {
						InsertAnnotationUtils.insertAnnotation(noneScope.getPackageName(), annotationScope, (IAnnotatable) type.getPrimaryElement());
					} else if (applicationScope != null) {
						InsertAnnotationUtils.insertAnnotation(applicationScope.getPackageName(), annotationScope, (IAnnotatable) type.getPrimaryElement());
					} else if (sessionScope != null) {
						InsertAnnotationUtils.insertAnnotation(sessionScope.getPackageName(), annotationScope, (IAnnotatable) type.getPrimaryElement());
					} else if (requestScope != null) {
						InsertAnnotationUtils.insertAnnotation(requestScope.getPackageName(), annotationScope, (IAnnotatable) type.getPrimaryElement());
					} else if (viewScope != null) {
						InsertAnnotationUtils.insertAnnotation(viewScope.getPackageName(), annotationScope, (IAnnotatable) type.getPrimaryElement());
					} else if (customScope != null) {
						InsertAnnotationUtils.insertAnnotation(customScope.getPackageName(), annotationScope, (IAnnotatable) type.getPrimaryElement());
					}

					InsertAnnotationUtils.insertAnnotation(info.getPackageName(), annotationRepWithNameAttr, (IAnnotatable) type.getPrimaryElement());

				} catch (JavaModelException e) {
					// ignored
				}
			} else {
				try {
					// A writable faces-config edit is obtained for the current page, or for the
					// project when there is no page. It is disposed in the finally block whether
					// or not anything is saved.
					edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForWrite(sourceResource);
					if (edit != null) {

						final IFile file = edit.getFile();
						if (file != null) {
							// validate the edit
							IStatus status = null;
							// validateEdit needs a UI shell. Off the UI thread with a running
							// workbench, it runs synchronously on the display thread with that
							// thread's active shell. Otherwise it is called here with the current
							// display's active shell, or with no shell.
							Display display = Display.getCurrent();
							if (display == null && PlatformUI.isWorkbenchRunning()) {
								final IStatus[] statArray = new IStatus[1];
								Display.getDefault().syncExec(new Runnable() {
									public void run() {
										statArray[0] = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, Display.getCurrent().getActiveShell());
									}
								});
								status = statArray[0];
							}
							if (status == null) {
								Shell shell = (display == null ? null : (PlatformUI.isWorkbenchRunning() ? display.getActiveShell() : null));
								status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, shell);
							}
							// A refused edit leaves faces-config untouched and returns without
							// reporting.
							if (!status.isOK()) {
								return;
							}

							FacesConfigType facesConfig = edit.getFacesConfig();
							if (facesConfig != null) {
								EList managedBeans = facesConfig.getManagedBean();
								FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
								FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
								ManagedBeanType newManagedBean = facesConfigFactory.createManagedBeanType();

								// The new element is added and saved only when addDetails found a
								// name, class and scope.
								boolean addSuccessful = addDetails(newManagedBean, null);
								if (addSuccessful) {
									managedBeans.add(newManagedBean);
									edit.save(new NullProgressMonitor());
								}
							}
						}
					}
				} finally {
					if (edit != null) {
						edit.dispose();
					}
				}
			}
		}
	}

	/**
	 * Recognises the eight primitive type names other than void; the getter generator uses this to
	 * choose literal forms.
	 */
	private boolean isPrimitiveType(String sType) {
		if (sType.equals("float") || //$NON-NLS-1$
				sType.equals("double") || //$NON-NLS-1$
				sType.equals("long") || //$NON-NLS-1$
				sType.equals("int") || //$NON-NLS-1$
				sType.equals("short") || //$NON-NLS-1$
				sType.equals("boolean") || //$NON-NLS-1$
				sType.equals("byte") || //$NON-NLS-1$ 
				sType.equals("char")) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Removes faces-config managed-bean entries whose name equals sBeanName, then saves. Blank
	 * names, a missing project and non-JSF projects are ignored, and the file is saved even when
	 * nothing matched.
	 */
	private void deleteManagedBean(String sBeanName) {
		if (sBeanName == null || sBeanName.equals("")) { //$NON-NLS-1$
			return;
		}
		// get the JSF project for this file
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

		if (project == null) {
			return;
		}

		if (JsfProjectUtil.isJsfProject(project)) {
			IResource sourceResource = getCurrentResource();
			if (sourceResource == null) {
				sourceResource = project;
			}
			FacesConfigArtifactEdit edit = null;
			try {
				edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForWrite(sourceResource);
				if (edit != null) {
					FacesConfigType facesConfig = edit.getFacesConfig();
					if (facesConfig != null) {
						EList managedBeans = facesConfig.getManagedBean();

						for (int i = 0; i < managedBeans.size(); i++) {
							ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
							// Entries without a name element are never matched.
							String sName = managedBean.getManagedBeanName() != null ? managedBean.getManagedBeanName().getTextContent() : null;
							if (sName != null && sName.equals(sBeanName)) {
								managedBeans.remove(managedBean);
							}
						}

						edit.save(new NullProgressMonitor());
					}
				}
			} finally {
				if (edit != null) {
					edit.dispose();
				}
			}
		}
	}

	/**
	 * Copies the wizard's name, class, scope, description and managed properties into
	 * newManagedBean, each level requiring the one before. Without a name nothing is set; without
	 * a class only the name is set; without a scope the name and class are set. In these cases it
	 * returns false. Only with a non-empty scope are the description and properties added and true
	 * returned.
	 */
	private boolean addDetails(ManagedBeanType newManagedBean, ManagedBeanType oldManagedBean) {
		FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
		FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
		String value = fDataModel.getNewManagedBeanName();

		// Set Managed Bean name
		if (value != null && value.length() > 0) {
			ManagedBeanNameType managedBeanName = facesConfigFactory.createManagedBeanNameType();
			managedBeanName.setTextContent(value);
			newManagedBean.setManagedBeanName(managedBeanName);

			// Set Managed Bean class
			value = fDataModel.getNewManagedBeanClass();
			if (value != null && value.length() > 0) {
				// '$' in nested class names is written as '.', e.g. a.Outer$Inner becomes
				// a.Outer.Inner.
				value = value.replace('$', '.');
				ManagedBeanClassType managedBeanClass = facesConfigFactory.createManagedBeanClassType();
				managedBeanClass.setTextContent(value);

				newManagedBean.setManagedBeanClass(managedBeanClass);

				// Set Managed Bean scope
				value = fDataModel.getNewManagedBeanScope();
				if (value != null && value.length() > 0) {
					ManagedBeanScopeType managedBeanScope = facesConfigFactory.createManagedBeanScopeType();
					managedBeanScope.setTextContent(value);
					newManagedBean.setManagedBeanScope(managedBeanScope);

					// Set Managed Bean description
					value = fDataModel.getNewManagedBeanDescription();
					if (value != null && value.length() > 0) {
						DescriptionType description = facesConfigFactory.createDescriptionType();
						description.setTextContent(value);

						newManagedBean.getDescription().add(description);

					}

					// Set ManagedProperties
					Iterator propIterator = null;
					if (fDataModel.getManagedPropertiesList() != null) {
						propIterator = fDataModel.getManagedPropertiesList().iterator();
					}
					while (propIterator != null && propIterator.hasNext()) {
						IInsertElement element = (IInsertElement) propIterator.next();
						String sName = element.getAttribute("property"); //$NON-NLS-1$
						if (sName == null || sName.length() == 0) {
							continue;
                        }
						ManagedPropertyType newManagedProperty = facesConfigFactory.createManagedPropertyType();
						PropertyNameType propertyName = facesConfigFactory.createPropertyNameType();
						propertyName.setTextContent(sName);
						newManagedProperty.setPropertyName(propertyName);
						String sValue = element.getAttribute("value"); //$NON-NLS-1$
						String sType = element.getAttribute("type"); //$NON-NLS-1$
						// When an element has no type, the type is looked up among the bean
						// class's properties, and a String property is then treated as untyped. A
						// name the class lacks gets the empty string, which falls through to the
						// final branch as an empty property class.
						if (sType == null) {
							retrieveInstanceProperties(fDataModel.getClassName());
							sType = getType(sName);
							if (sType != null && sType.equals("java.lang.String")) { //$NON-NLS-1$
								sType = null;
							}
						}
						// Untyped and String properties get only a value element, with no property
						// class.
						if (sType == null) {
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("float")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Float"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("double")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Double"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("long")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Long"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("int")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Integer"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("boolean")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Boolean"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("short")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Short"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("byte")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Byte"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("char")) { //$NON-NLS-1$
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent("java.lang.Character"); //$NON-NLS-1$
							newManagedProperty.setPropertyClass(propertyClass);
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (sType.equals("java.lang.String")) { //$NON-NLS-1$
							ValueType value2 = facesConfigFactory.createValueType();
							value2.setTextContent(sValue);

							newManagedProperty.setValue(value2);
						} else if (isType(sType, "java.util.List")|| 
								 isArray(sType)) {//$NON-NLS-1$
							Vector v = (Vector) element.getData();
							if (sValue != null && (v == null || v.isEmpty())) {
								ValueType value2 = facesConfigFactory.createValueType();
								value2.setTextContent(sValue);
								newManagedProperty.setValue(value2);
							} else if (v != null && !v.isEmpty()) {
								ListEntriesType listEntries = facesConfigFactory.createListEntriesType();

								// Set Value Class
								String sValueClass = element.getAttribute("valueClass"); //$NON-NLS-1$
								if (sValueClass != null && sValueClass.length() != 0) {
									ValueClassType valueClass = facesConfigFactory.createValueClassType();
									valueClass.setTextContent(sValueClass);
									listEntries.setValueClass(valueClass);
								}
								for (int i = 0; v != null && i < v.size(); i++) {
									String str = (String) v.get(i);
									if (str == null || str.equals("Null")) { //$NON-NLS-1$								
										ValueType newValue = facesConfigFactory.createValueType();
										newValue.setTextContent(""); //$NON-NLS-1$
										listEntries.getNullValue().add(newValue);
									} else {
										ValueType newValue = facesConfigFactory.createValueType();
										newValue.setTextContent(str);
										listEntries.getValue().add(newValue);
									}
								}
								newManagedProperty.setListEntries(listEntries);
							}

						} else if (isType(sType, "java.util.Map")) { //$NON-NLS-1$
							Vector v = (Vector) element.getData();
							// Map data holds keys and values alternately; a Null or null value
							// leaves that map entry without a value element. With value text but
							// no data, the text is used instead of map entries; with neither, an
							// empty map-entries element is written.
							if (sValue != null && (v == null || v.isEmpty())) {
								ValueType value2 = facesConfigFactory.createValueType();
								value2.setTextContent(sValue);

								newManagedProperty.setValue(value2);
							} else {
								MapEntriesType mapEntries = facesConfigFactory.createMapEntriesType();
								// Set KeyClass

								String sKeyClass = element.getAttribute("keyClass"); //$NON-NLS-1$
								if (sKeyClass != null && sKeyClass.length() != 0) {
									KeyClassType keyClass = facesConfigFactory.createKeyClassType();
									keyClass.setTextContent(sKeyClass);
									mapEntries.setKeyClass(keyClass);
								}
								// Set Value Class

								String sValueClass = element.getAttribute("valueClass"); //$NON-NLS-1$
								if (sValueClass != null && sValueClass.length() != 0) {
									ValueClassType valueClass = facesConfigFactory.createValueClassType();
									valueClass.setTextContent(sValueClass);
									mapEntries.setValueClass(valueClass);
								}
								for (int i = 0; v != null && i < v.size(); i++) {
									String sMapEntryKey = (String) v.get(i);
									i++;
									String sMapEntryValue = (String) v.get(i);
									MapEntryType mapEntry = facesConfigFactory.createMapEntryType();
									KeyType key = facesConfigFactory.createKeyType();
									key.setTextContent(sMapEntryKey);

									mapEntry.setKey(key);

									if (sMapEntryValue != null && !sMapEntryValue.equals("Null")) { //$NON-NLS-1$
										ValueType value2 = facesConfigFactory.createValueType();
										value2.setTextContent(sMapEntryValue);

										mapEntry.setValue(value2);
									}
									mapEntries.getMapEntry().add(mapEntry);
								}

								newManagedProperty.setMapEntries(mapEntries);
							}

						} else {
							// Any other type is written as property-class, with a null-value
							// element for a missing or Null value and a value element otherwise.
							PropertyClassType propertyClass = facesConfigFactory.createPropertyClassType();
							propertyClass.setTextContent(sType);
							newManagedProperty.setPropertyClass(propertyClass);
							if (sValue == null || sValue.equals("Null")) { //$NON-NLS-1$	
								NullValueType nullValue = facesConfigFactory.createNullValueType();
								newManagedProperty.setNullValue(nullValue);
							} else {
								ValueType value2 = facesConfigFactory.createValueType();
								value2.setTextContent(sValue);

								newManagedProperty.setValue(value2);
							}
						}

						newManagedBean.getManagedProperty().add(newManagedProperty);
					}

					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Tests assignability by loading both names through the thread context class loader. It only
	 * recognises classes visible to that loader: java.util.ArrayList against java.util.List gives
	 * true. Blank names, primitive names and generic names such as java.util.List<String> fail to
	 * load and give false.
	 */
	private boolean isType(String sType, String superclassName) {
		if (sType == null || sType.equals("")) //$NON-NLS-1$
			return false;

		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Class possibleSuper = null;
		Class typeClass = null;
		try {
			possibleSuper = loader.loadClass(superclassName);
			typeClass = loader.loadClass(sType);
		} catch (ClassNotFoundException e) {
			return false;
		}
		if (possibleSuper != null && typeClass != null)
			return possibleSuper.isAssignableFrom(typeClass);
		else
			return false;
	}
	
	/**
	 * Arrays are recognised only by a trailing []; sType must not be null.
	 */
	private boolean isArray(String sType) {
		boolean isArray = false;
		if (sType.endsWith("[]")) {
			isArray = true;
		}
		return isArray;

	}

	/**
	 * Looks up the bean class in the project after stripping array suffixes and type arguments, so
	 * java.util.List<String>[] becomes java.util.List. Returns true if the type has a public
	 * no-argument constructor that declares exceptions. A lookup failure is printed and gives
	 * false.
	 */
	private boolean getterThrowsExceptions(String className) {
		boolean throwsExceptions = false;

		try {
			String trimmedSimpleType = className;
			if (className.endsWith("[]")) { //$NON-NLS-1$
				while (trimmedSimpleType.endsWith("[]")) { //$NON-NLS-1$
					trimmedSimpleType = trimmedSimpleType.substring(0, trimmedSimpleType.length() - 2);
				}
			}
			String trimmedSimpleTypeSig = Signature.createTypeSignature(trimmedSimpleType, true);
			trimmedSimpleType = Signature.toString(Signature.getTypeErasure(trimmedSimpleTypeSig));

			IType type = JavaModelUtil.findType(JavaCore.create(fDataModel.getJsp().getWebModel().getComponent().getProject()).getJavaProject(), trimmedSimpleType);
			if (type != null) {
				IMethod[] methods = type.getMethods();
				if (methods != null && methods.length > 0) {

					for (int i = 0; i < methods.length; i++) {
						IMethod method = methods[i];
						// public no-argument constructor that declares exceptions
						if (method.isConstructor() && method.getNumberOfParameters() == 0 && Flags.isPublic(method.getFlags()) && method.getExceptionTypes().length > 0) {
							throwsExceptions = true;
							break;
						}
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return throwsExceptions;
	}

	/**
	 * Linear search of the arrays filled by retrieveInstanceProperties. Returns the empty string
	 * when the name is absent or nothing was retrieved.
	 */
	private String getType(String sName) {
		for (int i = 0; fInstanceProperties != null && i < fInstanceProperties.length; i++) {
			if (fInstanceProperties[i].equals(sName))
				return fInstancePropertyTypes[i];
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @param className
	 */
	public void retrieveInstanceProperties(String className) {
		// Resets both property arrays to empty, then fills them with one entry per bean property
		// of the class found in the project. A null name, an unknown class, or a failure to build
		// the bean information leaves them empty.
		fInstanceProperties = new String[0];
		fInstancePropertyTypes = new String[0];

		if (className == null) {
			return;
		}

		IType javaClass = getJavaClass(className);

		if (javaClass == null) {
			return;
		}

		BeanInformation beanInfo = null;

		BeanInformationImpl impl;

		try {
			impl = new BeanInformationImpl(javaClass, fDataModel.getJsp().getWebModel().getComponent().getProject());
		} catch (Throwable e) {
			impl = null;
		}

		Vector v = new Vector();

		if (impl != null) {
			int propSize = ((BeanInformation) impl).getPropertySize();
			for (int i = 0; i < propSize; i++) {
				v.add(((BeanInformation) impl).getProperty(i));
			}
		}

		if (v.size() == 0) {
			return;
		}

		fInstanceProperties = new String[v.size()];
		fInstancePropertyTypes = new String[v.size()];

		for (int i = 0; i < v.size(); i++) {
			fInstanceProperties[i] = ((BeanProperty) v.get(i)).getName();
			fInstancePropertyTypes[i] = ((BeanProperty) v.get(i)).getPropertyType();
		}
	}

	/**
	 * Method for retrieving the IType information for the given class name.
	 * 
	 * @param className
	 *            Fully qualified class name
	 * @return A IType object of the java class; null if there is none
	 */
	private IType getJavaClass(String className) {
		// getting class info..
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
		if (project == null) {
			return null;
		}

		// convert to java project
		IJavaElement jelem = null;
		// The project is adapted to a Java element to reach its Java project. Lookup exceptions
		// are swallowed, and the method then returns null.
		jelem = (IJavaElement) project.getAdapter(IJavaElement.class);
		IJavaProject jproject = jelem.getJavaProject();

		// find type
		IType type = null;
		try {
			type = jproject.findType(className);
		} catch (Exception e) {
		}

		return type;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return null;
	}
}
