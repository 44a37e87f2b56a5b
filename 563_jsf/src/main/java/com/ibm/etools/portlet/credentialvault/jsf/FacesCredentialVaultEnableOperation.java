/*
 * Enables credential vault support for Faces portlet pages by editing each selected JSP and its
 * code-behind class. enhanceJSPFiles drives the work for each page: it reads the JSP into a
 * buffer, makes sure a page code file exists, adds the HTML taglib directive and the Faces markup
 * for the vault's credential types, writes the JSP back, and then adds imports, fields, getters
 * and action methods to the page code type. Two switches run through every step:
 * CVUtil.isJSF20Project picks facelet templates or older JSP templates, and the inherited
 * isJSRPortlet/isJSR286Portlet flags pick JSR or legacy portlet API code. The static String[][]
 * tables pair a component type with a field name, and they drive both the field declarations and
 * their getters.
 */
package com.ibm.etools.portlet.credentialvault.jsf;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.internal.CBLanguageAdapter;
import com.ibm.etools.jsf.pagecode.java.FacesConfigUtil;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.portlet.credentialvault.CredentialVaultEnableOperation;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesAdminConfigFaceletTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesAdminConfigTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesAdminEditFaceletTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesAdminEditTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesComponentGetterTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesPrivateEditFaceletTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesPrivateEditTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesSharedEditFaceletTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesSharedEditTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesSystemConfigFaceletTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesSystemConfigTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesSystemEditFaceletTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.FacesSystemEditTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.GetPortletConfigTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.IFacesComponentGetterInterface;
import com.ibm.etools.portlet.credentialvault.jsf.templates.IFacesGenerationInterface;
import com.ibm.etools.portlet.credentialvault.jsf.templates.IFacesGenerationTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoDeletePrivateAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoDeleteSharedAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoSaveAdminAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoSavePrivateAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoSaveSharedAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoSetAdminAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRDoSetSystemAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetAdminConfigEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetAdminEditEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetPortletRequestTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetPrivateEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetSharedEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetSystemConfigEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRGetSystemEditEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.JSRJSF20GetPortletRequestTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoDeletePrivateAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoDeleteSharedAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoSaveAdminAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoSavePrivateAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoSaveSharedAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoSetAdminAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyDoSetSystemAction;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetAdminConfigEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetAdminEditEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetPortletRequestTemplate;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetPrivateEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetSharedEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetSystemConfigEntries;
import com.ibm.etools.portlet.credentialvault.jsf.templates.LegacyGetSystemEditEntries;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;
import com.ibm.etools.portlet.wizard.ibm.ext.CVUtil;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Uses the fields project, entries, jspFiles, showPassword, isJSRPortlet and isJSR286Portlet,
 * which it inherits from CredentialVaultEnableOperation rather than declaring them itself.
 */
public class FacesCredentialVaultEnableOperation
	extends CredentialVaultEnableOperation {

	public FacesCredentialVaultEnableOperation(String label,
			ICVEntryInfo[] entries, IFile controllerClass,
			IPortletJSPFileEntry[] jspFiles, Object portlet,
			IProject project, boolean showPassword) {
		// All arguments go to the superclass unchanged, and this class adds no state of its own.
		super(label, entries, controllerClass, jspFiles, portlet, project,
				showPassword);
	}

	protected void importSourceJar(IProgressMonitor monitor, String jarName)
			throws ExecutionException {
		// The superclass import always runs first. For projects that are not JSF 2.0, the wizard
		// operation built for the JSF HTML taglib URI then adds the Faces runtime libraries, while
		// JSF 2.0 projects skip this step.
		super.importSourceJar(monitor, jarName);
		if (!CVUtil.isJSF20Project(project)) {
			AbstractDataModelOperation importOperation = WizardUtil
				.buildWizardOperation("http://java.sun.com/jsf/html", project); //$NON-NLS-1$
			try {
				importOperation.execute(monitor, null);
			}
			catch (ExecutionException e) {
				// The failure is wrapped again so the caller gets a Faces-specific message with
				// the original exception kept as the cause.
				throw new ExecutionException("Error duing importing JavaServer Faces runtime libraries.", e);
			}
		}
	}

	/**
	 * Left empty so the superclass's Java source generation does not run for Faces pages; all
	 * generated Java goes into each page's code-behind type through addPageCode.
	 */
	protected void generateJavaSource(IProgressMonitor monitor) throws ExecutionException {
	}

	protected void enhanceJSPFiles(IProgressMonitor monitor) throws ExecutionException {
		// A null jspFiles array means there is nothing to enhance, and the method returns without
		// error.
		if (jspFiles != null)
			for (int i = 0; i < jspFiles.length; i++) {
				try {
					// The JSP is decoded with the platform default charset, because the
					// InputStreamReader gets no charset; the write below encodes with the same
					// default.
					BufferedReader reader = new BufferedReader(new InputStreamReader(jspFiles[i].getJSPFile().getContents()));
					StringBuffer contents = new StringBuffer();
					// readLine strips line terminators, so each line gets "\n" added back. Any
					// "\r\n" endings therefore become "\n", and the rebuilt text always ends with
					// a newline.
					String line = reader.readLine();
					while (line != null) {
						contents.append(line);
						contents.append("\n");
						line = reader.readLine();
					}
					// Must come before addFacesUI, because the generated markup asks
					// getPageCodeBeanName for the bean name, and that resolves the code-behind
					// file through the JSP model.
					ensureCodeBehindFile(jspFiles[i]);
					addTaglibDirective(contents);
					addFacesUI(contents, jspFiles[i].getPortletModeType(), jspFiles[i].getJSPFile());
					// setContents is called with force and keepHistory both true, so the JSP is
					// overwritten even if it is out of sync with the file system, and the old
					// contents stay in local history.
					jspFiles[i].getJSPFile().setContents(new ByteArrayInputStream(contents.toString().getBytes()), true, true, monitor);
					// Runs after the JSP is saved, and the page code file is found again from the
					// saved JSP, so the code-behind linked to the page is the one that gets the
					// fields and methods.
					addPageCode(getPageCodeFile(jspFiles[i].getJSPFile()), jspFiles[i].getPortletModeType(), monitor);
				}
				catch (CoreException e) {
					// Either failure stops the loop at the current file. Files earlier in the
					// array keep their rewritten JSP and page code.
					throw new ExecutionException("Error when generating Faces JSP for credential vaults.", e);
				}
				catch (IOException e) {
					throw new ExecutionException("Error when generating Faces JSP for credential vaults.", e);
				}
			}
	}
	
	private void addTaglibDirective(StringBuffer contents) {
		// The directive goes at offset 0, and only for projects that are not JSF 2.0. It is
		// skipped when the taglib URI already appears anywhere in the text, so running this twice
		// does not add a duplicate.
		if (!CVUtil.isJSF20Project(project) && contents.indexOf("http://java.sun.com/jsf/html") < 0) //$NON-NLS-1$
			contents.insert(0, "<%@taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\"%>\n"); //$NON-NLS-1$
	}
	
	private void addFacesUI(StringBuffer buf, String mode, final IFile jspFile) {
		// getAllCredentialTypes is inherited. Its codes 0 to 3 select the private, shared, admin
		// or system templates in the switches below.
		int[] types = getAllCredentialTypes(entries);
		// Context handed to the chosen template. Only the bean name and the password-display flag
		// carry values, and getPortletClass returns null.
		IFacesGenerationInterface intr = new IFacesGenerationInterface() {
			public String getPortletClass() {
				return null;
			}

			public String getPageCodeBeanName() {
				// Resolved only when the template asks for it: the fully qualified code-behind
				// class name is mapped to its managed bean name through the project's Faces
				// configuration.
				return FacesConfigUtil.managedBeanNameForClass(project, jspFile, FacesCredentialVaultEnableOperation.this.getPageCodeBeanName(jspFile));
			}

			public boolean showPassword() {
				return FacesCredentialVaultEnableOperation.this.showPassword;
			}
		};
		// The loops overwrite this variable, so the last matching type in the array decides the
		// single UI block. For example, edit mode with types {0, 2} ends with the admin edit
		// template, and the private edit markup is never inserted.
		IFacesGenerationTemplate template = null;
		if (mode.equals("edit")) { //$NON-NLS-1$
			for (int j = 0; j < types.length; j++) {
				switch (types[j]) {
				case 0:
					if (CVUtil.isJSF20Project(project))
						template = new FacesPrivateEditFaceletTemplate();
					else
						template = new FacesPrivateEditTemplate();
					break;
				case 1:
					if (CVUtil.isJSF20Project(project))
						template = new FacesSharedEditFaceletTemplate();
					else
						template = new FacesSharedEditTemplate();
					break;
				case 2:
					if (CVUtil.isJSF20Project(project))
						template = new FacesAdminEditFaceletTemplate();
					else
						template = new FacesAdminEditTemplate();
					break;
				case 3:
					if (CVUtil.isJSF20Project(project))
						template = new FacesSystemEditFaceletTemplate();
					else
						template = new FacesSystemEditTemplate();
					break;
				default:
				}
			}
		}
		else if (mode.equals("config")) { //$NON-NLS-1$
			for (int j = 0; j < types.length; j++) {
				switch (types[j]) {
				case 2:
					if (CVUtil.isJSF20Project(project))
						template = new FacesAdminConfigFaceletTemplate();
					else
						template = new FacesAdminConfigTemplate();
					break;
				case 3:
					if (CVUtil.isJSF20Project(project))
						template = new FacesSystemConfigFaceletTemplate();
					else
						template = new FacesSystemConfigTemplate();
					break;
				default:
				}
			}
		}
		// Insertion point: for JSF 2.0 it is a fixed offset of 180 characters past the first
		// "<div". Otherwise it is just after the opening "<f:view>" tag (8 characters), so
		// "<f:view>" found at index 100 puts the markup at 108. If the marker is missing, the
		// markup is added at the end.
		if (template != null) {
			int idx = 0;
			if (CVUtil.isJSF20Project(project))
				idx = buf.indexOf("<div");
			else
				idx = buf.indexOf("<f:view>");
			if (idx >= 0) {
				if (CVUtil.isJSF20Project(project))
					buf.insert(idx+180, template.generate(intr));
				else
					buf.insert(idx+8, template.generate(intr));
			}
			else 
				buf.append(template.generate(intr));
			// The newline goes at the end of the whole buffer, not directly after the inserted
			// markup.
			buf.append("\n"); //$NON-NLS-1$
		}
	}

	private void addPageCode(IFile pageCodeFile, String mode, IProgressMonitor monitor) throws ExecutionException {
		// Works on the compilation unit of the code-behind file, with its primary type getting the
		// new members. The overall order is: imports, then the shared
		// getPortletConfig/getPortletRequest helpers, then the members for each credential type.
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(pageCodeFile);
		IType type = cu.findPrimaryType();
		try {
			// createImport adds nothing when the import already exists, so these five Faces
			// imports are safe to repeat. They cover the component types named in the field
			// tables.
			cu.createImport("java.util.Map", null, monitor); //$NON-NLS-1$
			cu.createImport("javax.faces.application.FacesMessage", null, monitor); //$NON-NLS-1$
			cu.createImport("javax.faces.component.html.HtmlInputSecret", null, monitor); //$NON-NLS-1$
			cu.createImport("javax.faces.component.html.HtmlInputText", null, monitor); //$NON-NLS-1$
			cu.createImport("javax.faces.component.html.HtmlSelectOneMenu", null, monitor); //$NON-NLS-1$
			// Legacy portlets get the WebSphere and Jetspeed credential APIs, and JSR 168/286
			// portlets get the portal and javax.portlet ones. The generated method bodies chosen
			// later must match this same branch.
			if (!isJSRPortlet && !isJSR286Portlet) {
				cu.createImport("com.ibm.wps.WPPortletSecretManager", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.wps.WPCredential", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.wps.WPCredentialEntry", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.wps.ReferencedWPCredentialEntry", null, monitor); //$NON-NLS-1$
				cu.createImport("org.apache.jetspeed.portlet.PortletException", null, monitor); //$NON-NLS-1$
				cu.createImport("org.apache.jetspeed.portlet.PortletRequest", null, monitor); //$NON-NLS-1$
			}
			else {
				cu.createImport("com.ibm.portal.PortletSecretManager", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.portal.Credential", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.portal.CredentialEntry", null, monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.portal.ReferencedCredentialEntry", null, monitor); //$NON-NLS-1$
				cu.createImport("javax.portlet.PortletException", null, monitor); //$NON-NLS-1$
				cu.createImport("javax.portlet.PortletRequest", null, monitor); //$NON-NLS-1$
			}
			//Method getPortletConfig() should be generated
			type.createMethod(new GetPortletConfigTemplate().generate(null), null, true, monitor);
			// createMethod with force set to true replaces a method that already has the same
			// signature instead of failing, so re-enabling a page updates the helper.
			if (!isJSRPortlet && !isJSR286Portlet)
				//Method getPortletRequest() should be generated when portlet is not JSR
				type.createMethod(new LegacyGetPortletRequestTemplate().generate(null), null, true, monitor);
			else {
				//Method getPortletRequest() should be generated when portlet is JSR
				if (CVUtil.isJSF20Project(project))
					//Method getPortletRequest() for JSF 2.0 project
					type.createMethod(new JSRJSF20GetPortletRequestTemplate().generate(null), null, true, monitor);
				else
					type.createMethod(new JSRGetPortletRequestTemplate().generate(null), null, true, monitor);
			}
			// Unlike addFacesUI, every type in the array gets its members here. So edit mode with
			// {0, 2} produces both the private and the admin edit fields and methods, even though
			// only the admin markup was inserted.
			int[] types = getAllCredentialTypes(entries);
			for (int i = 0; i < types.length; i++)
				if (mode.equals("edit")) //$NON-NLS-1$
					switch (types[i]) {
					case 0:
						createPrivateEditFields(type, monitor);
						createPrivateEditMethods(type, monitor);
						break;
					case 1:
						createSharedEditFields(type, monitor);
						createSharedEditMethods(type, monitor);
						break;
					case 2:
						createAdminEditFields(type, monitor);
						createAdminEditMethods(type, monitor);
						break;
					case 3:
						// System edit has no component fields, only an entries method.
						createSystemEditMethods(type, monitor);
						break;
					default:
					} 
				else if (mode.equals("config")) //$NON-NLS-1$
					switch (types[i]) {
					case 2:
						createAdminConfigFields(type, monitor);
						createAdminConfigMethods(type, monitor);
						break;
					case 3:
						createSystemConfigFields(type, monitor);
						createSystemConfigMethods(type, monitor);
						break;
					default:
					} 
			// A working copy is committed into its underlying file. Otherwise the unit is saved
			// directly, with force set to true.
			if (cu.isWorkingCopy())
				cu.commitWorkingCopy(true, monitor);
			else
				cu.save(monitor, true);
		}
		catch (Exception e) {
			// Any failure, including a JavaModelException from a name collision or a missing type,
			// is reported as one page-code generation error.
			throw new ExecutionException("Error when generating page code.", e);
		}
	}

	/**
	 * Each row pairs a Faces HTML component simple name with a field name. Row order sets both the
	 * order of the declarations and the order of the generated getters.
	 */
	private static String[][] sharedEditFields = new String[][] {
		{"HtmlSelectOneMenu", "sharedSlotSelection"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputText", "sharedUserID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputSecret", "sharedPassword"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	private void createSharedEditFields(IType type, IProgressMonitor monitor) throws JavaModelException {
		// Builds declarations such as "protected HtmlSelectOneMenu sharedSlotSelection;". force is
		// true, so an existing field with the same name is replaced.
		for (int i = 0; i < sharedEditFields.length; i++)
			type.createField(new StringBuilder("protected ").append(sharedEditFields[i][0]).append(" ").append(sharedEditFields[i][1]).append(";").toString(), null, true, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Generates one component getter for each table row, then the shared entries, save and delete
	 * methods in the legacy or JSR variant.
	 */
	private void createSharedEditMethods(IType type, IProgressMonitor monitor) throws JavaModelException {
		IFacesGenerationTemplate template = new FacesComponentGetterTemplate();
		for (int i = 0; i < sharedEditFields.length; i++) {
			// The final copy of the loop index lets each anonymous context read its own table row.
			final int index = i;
			IFacesComponentGetterInterface context = new IFacesComponentGetterInterface() {
				public String getComponentType() {
					return sharedEditFields[index][0];
				}

				public String getComponentName() {
					return sharedEditFields[index][1];
				}
				
				public String getPageCodeBeanName() {
					return null;
				}
				
				public String getPortletClass() {
					return null;
				}

				public boolean showPassword() {
					return FacesCredentialVaultEnableOperation.this.showPassword;
				}
			};
			type.createMethod(template.generate(context), null, true, monitor);
		}
		// The same portlet-API branch as the imports, so the generated bodies compile against the
		// imported types.
		if (!isJSRPortlet && !isJSR286Portlet) {
			type.createMethod(new LegacyGetSharedEntries().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoSaveSharedAction().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoDeleteSharedAction().generate(null), null, true, monitor);
		} else {
			type.createMethod(new JSRGetSharedEntries().generate(null), null, true, monitor);
			type.createMethod(new JSRDoSaveSharedAction().generate(null), null, true, monitor);
			type.createMethod(new JSRDoDeleteSharedAction().generate(null), null, true, monitor);
		}
	}

	/**
	 * Component/field pairs for private credential editing, laid out like the shared table.
	 */
	private static String[][] privateEditFields = new String[][] {
		{"HtmlSelectOneMenu", "privateSlotSelection"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputText", "privateUserID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputSecret", "privatePassword"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Declares one protected field for each private-edit row, such as "protected HtmlInputSecret
	 * privatePassword;".
	 */
	private void createPrivateEditFields(IType type, IProgressMonitor monitor) throws JavaModelException {
		for (int i = 0; i < privateEditFields.length; i++)
			type.createField(new StringBuilder("protected ").append(privateEditFields[i][0]).append(" ").append(privateEditFields[i][1]).append(";").toString(), null, true, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Same steps as the shared edit methods, but over the private table and with the private
	 * entries, save and delete templates.
	 */
	private void createPrivateEditMethods(IType type, IProgressMonitor monitor) throws JavaModelException {
		IFacesGenerationTemplate template = new FacesComponentGetterTemplate();
		for (int i = 0; i < privateEditFields.length; i++) {
			final int index = i;
			IFacesComponentGetterInterface context = new IFacesComponentGetterInterface() {
				public String getComponentType() {
					return privateEditFields[index][0];
				}

				public String getComponentName() {
					return privateEditFields[index][1];
				}
				
				public String getPageCodeBeanName() {
					return null;
				}
				
				public String getPortletClass() {
					return null;
				}

				public boolean showPassword() {
					return FacesCredentialVaultEnableOperation.this.showPassword;
				}
			};
			type.createMethod(template.generate(context), null, true, monitor);
		}
		if (!isJSRPortlet && !isJSR286Portlet) {
			type.createMethod(new LegacyGetPrivateEntries().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoSavePrivateAction().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoDeletePrivateAction().generate(null), null, true, monitor);
		} else {
			type.createMethod(new JSRGetPrivateEntries().generate(null), null, true, monitor);
			type.createMethod(new JSRDoSavePrivateAction().generate(null), null, true, monitor);
			type.createMethod(new JSRDoDeletePrivateAction().generate(null), null, true, monitor);
		}
	}

	/**
	 * The admin edit and admin config tables both use the field name selectAdminRef. They are only
	 * generated together if one call lists type 2 in both modes, which the mode switch in
	 * addPageCode rules out.
	 */
	private static String[][] adminEditFields = new String[][] {
		{"HtmlSelectOneMenu", "selectAdminRef"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputText", "adminUserID"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputSecret", "adminPassword"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Declares one protected field for each admin-edit row.
	 */
	private void createAdminEditFields(IType type, IProgressMonitor monitor) throws JavaModelException {
		for (int i = 0; i < adminEditFields.length; i++)
			type.createField(new StringBuilder("protected ").append(adminEditFields[i][0]).append(" ").append(adminEditFields[i][1]).append(";").toString(), null, true, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Builds getters over the admin edit table, then an entries method and a save action. Admin
	 * edit gets no delete action, unlike private and shared.
	 */
	private void createAdminEditMethods(IType type, IProgressMonitor monitor) throws JavaModelException {
		IFacesGenerationTemplate template = new FacesComponentGetterTemplate();
		for (int i = 0; i < adminEditFields.length; i++) {
			final int index = i;
			IFacesComponentGetterInterface context = new IFacesComponentGetterInterface() {
				public String getComponentType() {
					return adminEditFields[index][0];
				}

				public String getComponentName() {
					return adminEditFields[index][1];
				}
				
				public String getPageCodeBeanName() {
					return null;
				}
				
				public String getPortletClass() {
					return null;
				}

				public boolean showPassword() {
					return FacesCredentialVaultEnableOperation.this.showPassword;
				}
			};
			type.createMethod(template.generate(context), null, true, monitor);
		}
		if (!isJSRPortlet && !isJSR286Portlet) {
			type.createMethod(new LegacyGetAdminEditEntries().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoSaveAdminAction().generate(null), null, true, monitor);
		} else {
			type.createMethod(new JSRGetAdminEditEntries().generate(null), null, true, monitor);
			type.createMethod(new JSRDoSaveAdminAction().generate(null), null, true, monitor);
		}
	}

	/**
	 * Config mode for admin credentials has only a slot selector and a slot-name input, with no
	 * user ID or password.
	 */
	private static String[][] adminConfigFields = new String[][] {
		{"HtmlSelectOneMenu", "selectAdminRef"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputText", "adminSlotName"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Declares one protected field for each admin-config row.
	 */
	private void createAdminConfigFields(IType type, IProgressMonitor monitor) throws JavaModelException {
		for (int i = 0; i < adminConfigFields.length; i++)
			type.createField(new StringBuilder("protected ").append(adminConfigFields[i][0]).append(" ").append(adminConfigFields[i][1]).append(";").toString(), null, true, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Builds getters for the admin config fields, then the entries method and a set action rather
	 * than save/delete.
	 */
	private void createAdminConfigMethods(IType type, IProgressMonitor monitor) throws JavaModelException {
		IFacesGenerationTemplate template = new FacesComponentGetterTemplate();
		for (int i = 0; i < adminConfigFields.length; i++) {
			final int index = i;
			IFacesComponentGetterInterface context = new IFacesComponentGetterInterface() {
				public String getComponentType() {
					return adminConfigFields[index][0];
				}

				public String getComponentName() {
					return adminConfigFields[index][1];
				}
				
				public String getPageCodeBeanName() {
					return null;
				}
				
				public String getPortletClass() {
					return null;
				}

				public boolean showPassword() {
					return FacesCredentialVaultEnableOperation.this.showPassword;
				}
			};
			type.createMethod(template.generate(context), null, true, monitor);
		}
		if (!isJSRPortlet && !isJSR286Portlet) {
			type.createMethod(new LegacyGetAdminConfigEntries().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoSetAdminAction().generate(null), null, true, monitor);
		} else {
			type.createMethod(new JSRGetAdminConfigEntries().generate(null), null, true, monitor);
			type.createMethod(new JSRDoSetAdminAction().generate(null), null, true, monitor);
		}
	}

	/**
	 * Component/field pairs for system credential configuration: a slot selector and a slot-name
	 * input.
	 */
	private static String[][] systemConfigFields = new String[][] {
		{"HtmlSelectOneMenu", "selectSystemRef"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"HtmlInputText", "systemSlotName"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	/**
	 * Declares one protected field for each system-config row.
	 */
	private void createSystemConfigFields(IType type, IProgressMonitor monitor) throws JavaModelException {
		for (int i = 0; i < systemConfigFields.length; i++)
			type.createField(new StringBuilder("protected ").append(systemConfigFields[i][0]).append(" ").append(systemConfigFields[i][1]).append(";").toString(), null, true, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Builds getters for the system config fields, followed by the system entries and set-action
	 * methods.
	 */
	private void createSystemConfigMethods(IType type, IProgressMonitor monitor) throws JavaModelException {
		IFacesGenerationTemplate template = new FacesComponentGetterTemplate();
		for (int i = 0; i < systemConfigFields.length; i++) {
			final int index = i;
			IFacesComponentGetterInterface context = new IFacesComponentGetterInterface() {
				public String getComponentType() {
					return systemConfigFields[index][0];
				}

				public String getComponentName() {
					return systemConfigFields[index][1];
				}
				
				public String getPageCodeBeanName() {
					return null;
				}
				
				public String getPortletClass() {
					return null;
				}
				
				public boolean showPassword() {
					return FacesCredentialVaultEnableOperation.this.showPassword;
				}
			};
			type.createMethod(template.generate(context), null, true, monitor);
		}
		if (!isJSRPortlet && !isJSR286Portlet) {
			type.createMethod(new LegacyGetSystemConfigEntries().generate(null), null, true, monitor);
			type.createMethod(new LegacyDoSetSystemAction().generate(null), null, true, monitor);
		} else {
			type.createMethod(new JSRGetSystemConfigEntries().generate(null), null, true, monitor);
			type.createMethod(new JSRDoSetSystemAction().generate(null), null, true, monitor);
		}
	}

	/**
	 * Adds only the entries method in the legacy or JSR variant, matching the case 3 edit branch,
	 * which declares no fields.
	 */
	private void createSystemEditMethods(IType type, IProgressMonitor monitor) throws JavaModelException {
		if (!isJSRPortlet && !isJSR286Portlet)
			type.createMethod(new LegacyGetSystemEditEntries().generate(null), null, true, monitor);
		else 
			type.createMethod(new JSRGetSystemEditEntries().generate(null), null, true, monitor);
	}

	/**
	 * Returns the fully qualified name of the code-behind's primary type. It returns null if the
	 * file, the compilation unit or the primary type cannot be found.
	 */
	private String getPageCodeBeanName(IFile jspFile) {
		IFile pageCodeFile = getPageCodeFile(jspFile);
		if (pageCodeFile != null) {
			ICompilationUnit cu = JavaCore.createCompilationUnitFrom(pageCodeFile);
			if (cu != null) {
				IType type = cu.findPrimaryType();
				if (type != null)
					return type.getFullyQualifiedName();
			}
		}
		return null;
	}

	/**
	 * Locates the code-behind through the JSP's structured model. The code-behind adapter reports
	 * the page code location, which is looked up as a member of the JSP's project, and only an
	 * existing file resource is returned.
	 */
	private IFile getPageCodeFile(IFile jspFile) {
		IModelManager manager = StructuredModelManager.getModelManager();
		IStructuredModel model = null;
		try {
			// Every getModelForRead must be matched by releaseFromRead, which the finally block
			// does even when a lookup fails.
			model = manager.getModelForRead(jspFile);
			CBLanguageAdapter adapter = new CBLanguageAdapter(((IDOMModel)model).getDocument());
			PageDataModelAdapter pageDataModelAdapter = new PageDataModelAdapter();
			pageDataModelAdapter.initialize(((IDOMModel)model).getDocument());
			if (adapter != null) {
				CBLanguageInfo cbInfo = adapter.getCBInfo();
				if (cbInfo != null) {
					IPath location = cbInfo.location;
					IResource res = jspFile.getProject().findMember(location);
					if (res != null && res.getType() == IResource.FILE)
						return (IFile)res;
				}
			}
		}
		catch (IOException e) {
		}
		catch (CoreException e) {
			// Both exception types end in a null result, and only a CoreException is printed.
			// Callers treat null as meaning no code-behind.
			e.printStackTrace();
		}
		finally {
			if (model != null)
				model.releaseFromRead();
		}
		return null;
	}

	private void ensureCodeBehindFile(IPortletJSPFileEntry jspFile) {
		IFile file = getPageCodeFile(jspFile.getJSPFile());
		// A code-behind is created only when none is found or the found file is missing;
		// afterwards the lookup runs again against the JSP.
		if (file == null || !file.exists()) {
			CodeBehindUtil.createPageCodeFile(jspFile.getJSPFile());
			file = getPageCodeFile(jspFile.getJSPFile());
		}
	}
}
