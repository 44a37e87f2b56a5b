package com.ibm.etools.jef.builder.java;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.JefPlugin;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.jef.engine.VisitorContext;
import com.ibm.etools.rad.codegen.struts.reconciliation.JReconciliation;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.IReconciliation;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationException;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jdt.internal.core.JavaElement;
import org.eclipse.jdt.internal.core.manipulation.StubUtility;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.osgi.framework.Bundle;

/**
 * Représente un élément Type en mode java,
 */
public abstract class TypeBuilder implements ManagedBuilder {
	
	//build information
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004."; //$NON-NLS-1$
	
	//parameters
	static final Bundle JAVA_RESOURCE = JefPlugin.getDefault().getBundle();

	//private
	private int IMPORT_MAXCOUNT = 3;
	/**
	 * Generated comments and bodies use the platform line separator, and the comment parsing in
	 * constructBuilder searches for the same separator.
	 */
	protected final static String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
	
	private VisitorContext visitorContext = null; 

	private Vector imports = new Vector();
	private Vector properties = new Vector();
	protected Vector methods = new Vector();
	private String comment;
	private String javadoc;
	private String packageName;
	private String declaration = null;
	private String name;
	private String javaName;
	private String updateRule;
	private boolean hasCodeFormatted;
	private String description = null;
	private boolean warningIfExist = true;
	private boolean hasReconciliation;
	private IPackageFragment packageFragment = null;
	
	//protected
	protected IReconciliation jReconciliation = null;
	
	//static	
	static final String tempName = "oldCompilationUnit.java"; // Temporary name of the old compilation unit. //$NON-NLS-1$
	private String projectName;
	private String folderName;
	private IType type = null;
	private ICompilationUnit compilationUnit = null;
	private ICompilationUnit oldCompilationUnit = null;
	static final String suffix = "java"; //$NON-NLS-1$
	static final String webProject = "com.ibm.wtp.web.WebNature"; //$NON-NLS-1$
	static final String javaProject = "org.eclipse.jdt.core.javanature"; //$NON-NLS-1$
	
	/**
	 * Ajout d'attributs : projectName, folderName, packageName, name
	 * @param p, le nom du projet contenant la classe.
	 * @param f, le nom du dossier contenant la classe.
	 * @param r, le nom du package contenant la classe.
	 * @param n, le nom de la classe.
	 */
	public TypeBuilder(String p, String f, String r, String n) {
		// The file name is always the type name plus ".java". Reconciliation is off and formatting
		// is on by default.
		setName(n);
		setJavaName(n + "." + suffix); //$NON-NLS-1$
		setProjectName(p);
		setFolderName(f);
		setPackageName(r);
		setJavadoc(""); //$NON-NLS-1$
		setComment(""); //$NON-NLS-1$
		// NUD is the default update rule. store also falls back to NUD for any unknown rule.
		setUpdateRule("NUD"); //$NON-NLS-1$
		setReconciliation(false);
		setCodeFormatted(true);
	}
	
	/**
	 * Ajout d'un attribut à partir de sa déclaration java.
	 * @param f, la String constituant la propriété.
	 */
	public final void addProperty(String f) {
		PropertyBuilder property = new PropertyBuilder();
		property.setDeclaration(f);
		properties.addElement(property);
	}
	
	/**
	 * Ajout d'un attribut.
	 * @param f, le PropertyBuilder constituant la propriété.
	 */
	public final void addProperty(PropertyBuilder f) {
		properties.addElement(f);
	}
	
	/**
	 * Ajout d'un import.
	 * @param t, le nom de l'import
	 */
	public final void addImport(String t) {
		imports.addElement(t);
	}
	
	public final String getJavadoc() {
		return javadoc;
	}
	
	/**
	 * @return la liste des propriétés Java
	 */
	public final Vector getProperties()
	{
		return properties;
	}

	/**
	 * @return la liste des imports.
	 */
	public final Vector getImports()
	{
		return imports;
	}

	/**
	 * @return la chaîne contenant le nom de ce package.
	 */
	public final String getPackageName()
	{
		return this.packageName;
	}
	
	/**
	 * @return la chaîne contenant le nom java de ce composant.
	 */
	public final String getName()
	{
		return this.name;
	}
	
	/**
	 * @return la chaîne contenant le nom java du nom fichier java contenant ce composant.
	 */
	public final String getJavaName()
	{
		return javaName;
	}
	
	public final String getComment() {
		return comment;
	}
	
	/**
	 * @return la chaîne contenant la déclaration java de cet élément Type.
	 */
	public final String getDeclaration()
	{
		return declaration;
	}
	
	/**
	 * @return la chaîne contenant la description de cet élément Type.
	 */
	public final String getDescription() {
		return this.description;
	}
	
	/**
	 * @return la chaîne contenant la règle de synchronisation de cet élément Type.
	 */
	public final String getUpdateRule() {
		return this.updateRule;
	}

	/**
	 * @return vrai si la réconciliation est activée pour cet élément Type.
	 */
	public final boolean hasReconciliation() {
		return this.hasReconciliation;
	}
	
	/**
	 * @return vrai si le code doit être formaté
	 */
	public final boolean hasCodeFormatted() {
		return this.hasCodeFormatted;
	}
	
	/**
	 * @return le nom de la compilation unit temporaire
	 */
	private final String getTempName() {
		return tempName;
	};
	
	/**
	 * @return le nom du projet qui contient l'objet Type.
	 */
	public final String getProjectName() {
		return this.projectName;
	}

	/**
	 * @return le nom du dossier qui contient l'objet Type.
	 */
	public final String getFolderName() {
		return this.folderName;
	}
	
	/**
	 * @return la compilation unit la plus recente
	 */
	protected ICompilationUnit getCompilationUnit() {
		return this.compilationUnit;
	};

	/**
	 * @return la compilation unit la plus ancienne
	 */
	protected ICompilationUnit getOldCompilationUnit() {
		return this.oldCompilationUnit;
	};
	
	/**
	 * @return le IType la plus recent
	 */
	protected IType getType() {
		return this.type;
	}
	/**
	 * @return le drapeau du message
	 */
	public final boolean getWarningIfExist() {
		return this.warningIfExist;
	}
	
	public final Object objectId()
	{
		// The id combines the builder class and the type name, for example
		// "pkg.MyBuilder>>Customer". Two builders of the same class and name share an id.
		return this.getClass().getName() + ">>" + this.getName(); //$NON-NLS-1$
	}
	
	/**
	 * Suppression d'un import.
	 * @param f, le nom de l'import.
	 */
	private void removeImport(String f) {
		this.imports.removeElement(f);
	}
	
	
	/**
	 * Suppression d'un attribut.
	 * @param f, le PropertyBuilder constituant la propriété.
	 */
	private void removeProperty(PropertyBuilder f) {
		this.properties.removeElement(f);
	}

	public final void setJavadoc(String javadoc) {
		this.javadoc = javadoc;
	}

	public final void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * Ajout d'une déclaration java pour cet élément Type.
	 * @param s, la chaîne correspondant à la déclaration java.
	 */
	public final void setDeclaration(String s)
	{
		this.declaration = s;
	}
	
	/**
	 * Ajout d'un nom de package.
	 * @param n, la chaîne correspondant au nom du package.
	 */
	private void setPackageName(String n)
	{
		this.packageName = n;
	}
	
	/**
	 * Ajout d'info sur la réconciliation.
	 * @param r, true si on active la réconciliation.
	 */
	public final void setReconciliation(boolean r) {
		this.hasReconciliation = r;
	}

	/**
	 * Indique si le code doit être formaté
	 * @param r, true si on active le formatage.
	 */
	public final void setCodeFormatted(boolean r) {
		this.hasCodeFormatted = r;
	}
	/**
	 * Ajout d'info sur la synchronisation.
	 * @param u, la règle de synchronisation.
	 */
	public final void setUpdateRule(String u) {
		this.updateRule = u;
	}
	
	/**
	 * Ajout d'un nom java à cet élément Type.
	 * @param n, la chaîne correspondant au nom java.
	 */
	private void setName(String n)
	{
		this.name = n;
	}
	
	/**
	 * Ajout du nom du fichier java contenant cet élément Type.
	 * @param jn, la chaîne correspondant au nom du fichier java.
	 */
	private void setJavaName(String jn)
	{
		this.javaName = jn;
	}
	
	/**
	 * Ajout du nom du projet dont dépend cet élément Type.
	 * @param p, la chaîne correspondant au nom du projet.
	 */
	private void setProjectName(String p)
	{
		this.projectName = p;
	}

	/**
	 * Ajout du nom du dossier dont dépend cet élément Type.
	 * @param f, la chaîne correspondant au nom du dossier.
	 */
	private void setFolderName(String f)
	{
		this.folderName = f;
	}
	
	/*
	 * Ajout de la compilation unit la plus ancienne.
	 */
	private void setOldCompilationUnit(ICompilationUnit c) {
		this.oldCompilationUnit = c;
	}
	/*
	 * Ajout de la compilation unit la plus recente.
	 */
	private void setCompilationUnit(ICompilationUnit c) {
		this.compilationUnit = c;
	}
	/**
	 * On récupère la dernière valeur affectée au contexte du visiteur
	 * @return le contexte du visitor
	 */
	public final VisitorContext getVisitorContext() {
		return this.visitorContext;
	}

	/**
	 * On affecte une nouvelle valeur au contexte du visiteur
	 * @param visitorContext
	 */
	public final void setVisitorContext(VisitorContext visitorContext) {
		this.visitorContext = visitorContext;
	}
	
	/**
	 * Ajout d'une description pour cet élément Type.
	 * @param s, la chaîne correspondant à la description.
	 */
	public final void setDescription(String s)
	{
		this.description = s;
	}

	/**
	 * Ajout d'info sur le message.
	 * @param r, true si on active l'avertissement.
	 */
	public final void setWarningIfExist(boolean r) {
		this.warningIfExist = r;
	}

	/**
	 * Fonction permettant de charger les informations contenues dans un fichier java.
	 */
	public void load() throws JefException {			
		ICompilationUnit cu = findCompilationUnit();
		// Loading requires an existing unit with at least one child element. Both checks report an
		// error otherwise.
		if (!cu.exists()) {
			Visitor.raiseError("MsgOldCompilationUnitNotExist", getJavaName(), getPackageName(), JAVA_RESOURCE, null); //$NON-NLS-1$
		}
		try {
			if (((JavaElement) cu).getChildren().length == 0) {
				Visitor.raiseError("MsgEmptyCompilationUnit", getName(), getPackageName(), JAVA_RESOURCE, null);	//$NON-NLS-1$
			}
		} catch (JavaModelException e) {
			Visitor.raiseError("MsgEmptyCompilationUnitJM", getName(), getPackageName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
		}
		readCompilationUnit(cu);
	}

	/**
	 * Optimisation des ajouts d'import du composant.
	 */
	private void organizeImports() {
		// Imports are split into two sets: qualified names (a dot after the first character) and
		// the rest, which includes null and names without a package. Both sets drop duplicates.
		Set setPQ = new HashSet();
		Set setP = new HashSet();
		
		// Parcourt le résultat et sépare les imports avec classes
		// des imports sans classe;
		Iterator iterRaw = imports.iterator();
		while(iterRaw.hasNext()) {
			String importRow = (String) iterRaw.next();
			if (importRow != null && importRow.lastIndexOf('.') > 0) {
				// package + classe.nom
				setPQ.add(importRow);
			} else {
				// package
				setP.add(importRow);
			}
		}
		// Compte le nombre de classes et packages par package
		Hashtable hashcount = new Hashtable();
		Iterator iterPQ = setPQ.iterator();
		while(iterPQ.hasNext()) {
			String importRow = (String) iterPQ.next();
			// The package part is everything before the last dot, so "java.util.List" counts under
			// "java.util".
			String p = importRow.substring(0, importRow.lastIndexOf('.'));
			String q = importRow.substring(importRow.lastIndexOf('.') + 1, importRow.length());
			Integer count;
			int iCount = 0;
			if (hashcount.containsKey(p)) {
				count = (Integer) hashcount.get(p);
				iCount = count.intValue();
			} 
			// Incrémente
			iCount += 1;
			// Traite le cas où la classe serait un wildcard
			if (q.equals("*")) { //$NON-NLS-1$
				// A wildcard import forces the package to the threshold, so every import from that
				// package collapses to "p.*".
				iCount = IMPORT_MAXCOUNT;
			}
			hashcount.put(p, new Integer(iCount));
			
		}
		// Classe les imports
		Set setDef = new TreeSet();
		// Imports à partir des classes
		Iterator iterDef = setPQ.iterator();
		while (iterDef.hasNext()) {
			String importRow = (String) iterDef.next();
			String p = importRow.substring(0, importRow.lastIndexOf('.'));
			if (hashcount.containsKey(p)) {
				Integer count = (Integer) hashcount.get(p);
				int iCount = count.intValue();
				// Certaines classes du package à importer
				if (iCount < IMPORT_MAXCOUNT) {
					setDef.add(importRow);
				} else {
					// Toutes les classes du package à importer
					setDef.add(p + ".*"); //$NON-NLS-1$
				}
			}
		}
		// The TreeSet sorts the qualified imports alphabetically. The unqualified entries are
		// appended after them in no fixed order.
		imports = new Vector(setDef);
		// Ajout des imports sans package
		imports.addAll(setP);
	}
	
	/**
	 * Fonction permettant de sauvegarder les informations contenues dans un fichier java.
	 */

	public void store() throws JefException {
		// Dernier élément java créé
		IJavaElement element = null;

		// Organise les imports du composant
		organizeImports();
		
		// Vérifie le update rule.
		if (!getUpdateRule().equals("UD") //$NON-NLS-1$
			&& !getUpdateRule().equals("NU") //$NON-NLS-1$
			&& !getUpdateRule().equals("ND") //$NON-NLS-1$
			&& !getUpdateRule().equals("NUD")) { //$NON-NLS-1$
			//set to default values
			setUpdateRule("NUD"); //$NON-NLS-1$
			Visitor.raiseMessage("MsgUpdateRuleClass", getJavaName(), JAVA_RESOURCE, null); //$NON-NLS-1$
		}
		ICompilationUnit cu = findCompilationUnit();
		ICompilationUnit oldCu = null;
		if (cu.exists()) {
			// Si l'on applique la réconciliation
			try {
				if (hasReconciliation() && cu.hasChildren()) {
					//copier l'ancien sous le nom de temporaire
					try {
						// The old unit is copied to the temporary name before it is deleted below,
						// so every later error path can call retryOldCompilationUnit to put it
						// back under its own name. The copy is made only when reconciliation is on
						// and the unit has children.
						cu.copy(
							this.packageFragment,
							null,
							this.getTempName(),
							false,	
							null);
					}
					catch(JavaModelException e) {
						// Une erreur s'est produite lors de la copie
						deleteTemporyCompilationUnit();
						Visitor.raiseError("MsgCopyOldCompilationUnit", getJavaName(), getPackageName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
					}
				}	
			} catch (JavaModelException e) 
			{
				Visitor.raiseError("MsgChildrenOldCompilationUnit", getJavaName(), getPackageName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
			}
			//destroy the old! 
			try {
				// The old unit is removed before the new one is created with the same file name.
				// When reconciliation is on, only the temporary copy keeps its content from this
				// point on.
				cu.delete(true, null);
			}
			catch(JavaModelException e) {
				// Une erreur s'est produite lors de la destruction
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();
				Visitor.raiseError("MsgDeleteOldCompilationUnit", getJavaName(), getPackageName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
			}
			
			// The temporary copy is opened as a working copy. It becomes the "old" side passed to
			// the reconciliation in invokeReconciliation.
			if (hasReconciliation()) {
				// Instancie l'ancien
				ICompilationUnit tempCu = packageFragment.getCompilationUnit(getTempName());	
				//	Transforme l'objet en objet de type working copy
				if (tempCu.exists()) {
					try {
						oldCu = tempCu.getWorkingCopy(null);
					} catch (JavaModelException e) {
						// Une erreur s'est produite lors de la création de la working copy
						retryOldCompilationUnit();
						deleteTemporyCompilationUnit();
						Visitor.raiseError("MsgOldWorkingCopy", getTempName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$	
					}
				}
			}
		} 
		// This stays null when no unit existed before or when reconciliation is off.
		setOldCompilationUnit(oldCu);
		// Instancie le nouveau compilation unit 	
		ICompilationUnit newCu = null;
		try {
			// The unit is created empty and forced. Its content is built entirely from the calls
			// that follow.
			newCu = packageFragment.createCompilationUnit(getJavaName(), new String(), true, null);
		} catch (JavaModelException e) {
			retryOldCompilationUnit();
			deleteTemporyCompilationUnit();	
			Visitor.raiseError("MsgCompilationUnitJM", getJavaName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
		}

		ICompilationUnit newWorkCu = null;
		if (newCu.exists()) {
			try {
				newWorkCu = newCu.getWorkingCopy(null);	
			} catch (JavaModelException e) {
				// Une erreur s'est produite lors de la création de la working copy
				retryOldCompilationUnit();	
				deleteTemporyCompilationUnit();
				Visitor.raiseError("MsgWorkingCopy", getJavaName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
			}	
		} 
		// Types, imports and fields are created in this working copy, not in the primary unit.
		// Nothing reaches disk until commit.
		setCompilationUnit(newWorkCu);
		if (hasReconciliation()) {
			// Instancie l'objet de réconciliation
			jReconciliation = new JReconciliation();	
		}
		// Instancie le IType.
		if (getDeclaration() == null) {
			retryOldCompilationUnit();
			deleteTemporyCompilationUnit();
			Visitor.raiseError("MsgTypeJM", getJavaName(), null, JAVA_RESOURCE, null); //$NON-NLS-1$
		}

		String comment = ""; //$NON-NLS-1$
		if (!getJavadoc().equals("")) { //$NON-NLS-1$
			// The javadoc is stored without its delimiters, and this method adds them back. The
			// empty string means "no javadoc".
			comment = "/**" + getJavadoc() + "*/" + lineSeparator + lineSeparator; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The declaration is given an empty body here so that createType receives a complete type;
		// fields are added into it afterwards through getType().
		String declaration = comment + getDeclaration() + "{" + lineSeparator + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		try {
			type = getCompilationUnit().createType(declaration, null, true, null);
		} catch (JavaModelException e) {
			// Une erreur s'est produite lors de la création du type
			retryOldCompilationUnit();
			deleteTemporyCompilationUnit();
			Visitor.raiseError("MsgTypeJM", declaration, e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$ 
		}

		if (hasReconciliation()) {
			// Fixe la règle de synchronisation.
			try {
				jReconciliation.setNodeUpdateRule(this.type, getUpdateRule());
			} catch (ReconciliationException e) {
				Visitor.raiseMessage("MsgUpdateRule", this.type.getElementName(), getUpdateRule(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
			}
		}

		// Instancie le IPackageDeclaration 
		String comment2 = ""; //$NON-NLS-1$
		if (!getJavadoc().equals("")) { //$NON-NLS-1$
			new StringBuffer("/*").append(getComment()).append("*/").append(lineSeparator); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			element = getCompilationUnit().createPackageDeclaration(comment2 + getPackageName(), null);
		} catch (JavaModelException e) {
			Visitor.raiseMessage("MsgPackageJM", getPackageName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
		}	

		if (hasReconciliation()) {
			// Fixe la règle de synchronisation.
			try {
				jReconciliation.setNodeUpdateRule(element, getUpdateRule());
			} catch (ReconciliationException e) {
				Visitor.raiseMessage("MsgUpdateRule", element.getElementName(), getUpdateRule(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
			}
		}

		// The imports used here are the ones reorganized at the start of store, not the order in
		// which addImport was called.
		for (Iterator iter = imports.iterator(); iter.hasNext();) {
			String importName = (String) iter.next();
			try {	
				element = getCompilationUnit().createImport(importName, null, null);
			} catch (JavaModelException e) {
				Visitor.raiseMessage("MsgImportJM", importName, e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$	
			}

			if (hasReconciliation()) {
				//Fixe la règle de synchronisation
				try {
					jReconciliation.setNodeUpdateRule(element, getUpdateRule());
				} catch (ReconciliationException e1) {
					Visitor.raiseMessage("MsgUpdateRule", element.getElementName(), getUpdateRule(), e1.toString(), JAVA_RESOURCE, e1); //$NON-NLS-1$
				}
			}
			
		}
		
		//	Instancie les propriétés
		for (Iterator i = properties.iterator(); i.hasNext();) {
			PropertyBuilder q = (PropertyBuilder) i.next();
			// Property update rules are checked the same way as the type's rule: unknown values
			// become NUD, and a message is reported.
			if ((!q.getUpdateRule().equals("UD")) //$NON-NLS-1$
				&& (!q.getUpdateRule().equals("NU")) //$NON-NLS-1$
				&& (!q.getUpdateRule().equals("ND")) //$NON-NLS-1$
				&& (!q.getUpdateRule().equals("NUD"))) { //$NON-NLS-1$
				//set to default values
				q.setUpdateRule("NUD"); //$NON-NLS-1$
				Visitor.raiseMessage("MsgUpdateRuleProperty", q.getDeclaration(), JAVA_RESOURCE, null); //$NON-NLS-1$
		}
			
			String justComment = ""; //$NON-NLS-1$
			if (!q.getJavadoc().equals("")) { //$NON-NLS-1$
				justComment = "/**" + q.getJavadoc() + "*/" + lineSeparator; //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			String someComment = ""; //$NON-NLS-1$
			if (!q.getComment().equals("")) { //$NON-NLS-1$
				someComment = "/*" + q.getComment() + "*/" + lineSeparator; //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// The plain comment comes before the javadoc, and a semicolon and line separator are
			// appended below. The stored declaration must therefore carry neither.
			String declarationJava = someComment + justComment + q.getDeclaration();
			
			try {
				element = getType().createField(declarationJava + ";" + lineSeparator, null, true, null); //$NON-NLS-1$
			} catch (JavaModelException e) {
				Visitor.raiseMessage("MsgPropertyJM", declarationJava, e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$	
			}

			if (hasReconciliation()) {
			// Fixe la règle de synchronisation.
				try {
					// The rule applied here is the type's update rule, not the property's own rule
					// that was checked above.
					jReconciliation.setNodeUpdateRule(element, getUpdateRule());
				} catch (ReconciliationException e2) {
					Visitor.raiseMessage("MsgUpdateRule", element.getElementName(), getUpdateRule(), e2.toString(), JAVA_RESOURCE, e2); //$NON-NLS-1$
				}
			}
		}

	}
	
	/**
	 * Lancer la réconciliation du compilation unit.
	 *
	 */
	protected void invokeReconciliation() throws JefException{
		ICompilationUnit cu1 = null;
		try {
			// Reconciliation merges the old working copy into the new one. The result is the unit
			// that gets committed.
			cu1 = (ICompilationUnit) jReconciliation.reconcile(getOldCompilationUnit(), getCompilationUnit()); 
		} catch (ReconciliationException e) {
			//	Une erreur s'est produite lors de la réconciliation
			retryOldCompilationUnit();
			deleteTemporyCompilationUnit();
			Visitor.raiseError("MsgReconciliation", getJavaName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
		}
		// Sauvegarder le C.U.
		commit(cu1);
	}

	/**
	 * Effectuer un commit sur le workcompilationunit.
	 */
	protected void commit(ICompilationUnit cu1) throws JefException
	{   
		// With formatting on, the result is not committed in place. Its source is formatted, the
		// primary unit is deleted, and a new unit with the same name is created from the formatted
		// text.
		if (hasCodeFormatted()) {
			String toBeFormatted = new String(); 
			try {
				IType type = cu1.getType(getName());
				
				JavaCore.getPlugin().getPluginPreferences().getInt(DefaultCodeFormatterConstants.FORMATTER_TAB_SIZE);

				String s=StubUtility.getLineDelimiterUsed(type);
				// Formatting uses the project's own options and the line delimiter already used in
				// the type, so the output matches the project settings.
				toBeFormatted = CodeFormatterUtil.format(CodeFormatter.K_COMPILATION_UNIT, cu1.getSource(), 0, s, type.getJavaProject().getOptions(true));
			} catch (JavaModelException e) {
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();	
				Visitor.raiseError("MsgCodeFormat", getJavaName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
			}
			try {
				cu1.getSource();
				// The primary unit is deleted before it is recreated, because the same file name
				// is reused at the next step.
				cu1.getPrimary().delete(true, null);
			} catch (JavaModelException e) {
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();
				Visitor.raiseError("MsgDeleteResultCompilationUnit", getJavaName(), getPackageName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
			}
			
			// Ajout du source formaté
			try {
				packageFragment.createCompilationUnit(getJavaName(), toBeFormatted, true, null);
			} catch (JavaModelException e1) {
				
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();
				Visitor.raiseError("MsgResultCompilationUnitJM", getJavaName(), e1.toString(), JAVA_RESOURCE, e1); //$NON-NLS-1$
			}
		} else {
			try {
				// Without formatting, the working copy is committed directly, with force set to
				// true.
				cu1.commitWorkingCopy(true, null);
			} catch (JavaModelException e) {
				retryOldCompilationUnit();
				deleteTemporyCompilationUnit();
				Visitor.raiseError("MsgCommit", getJavaName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Destruction du compilation unit temporaire
	 */
	protected void deleteTemporyCompilationUnit() throws JefException {
		// Nothing happens if no temporary copy exists, so this is safe to call on every error
		// path.
		ICompilationUnit temp = packageFragment.getCompilationUnit(this.getTempName());
		if (temp.exists()) {
			try {
				temp.delete(true, null);
			} catch (JavaModelException e1) {
				Visitor.raiseError("MsgDeleteOldCompilationUnit", getTempName(), getPackageName(), e1.toString(), JAVA_RESOURCE, e1); //$NON-NLS-1$
			}	
		}
	}

	/**
	 * Cette méthode réinstancie le compilation unit supprimé lors des erreurs.
	 */
	private void retryOldCompilationUnit() throws JefException {
		// The copy is forced over the original name, so it replaces whatever new unit was created
		// with that name before the failure.
		ICompilationUnit temp = packageFragment.getCompilationUnit(this.getTempName());
		if (temp.exists()) {
			// Recopie le compilation unit temporaire sous son nom d'origine.
			try {
				temp.copy(packageFragment,
					null,
					this.getJavaName(), 
					true,
					null);
			} catch (JavaModelException e) {
	 				// The temporary copy is removed even when the restore fails, so a stale
	 				// temporary file does not stay in the package.
	 				deleteTemporyCompilationUnit();
					Visitor.raiseError("MsgCopyOldCompilationUnit", getTempName(), getPackageName(), e.toString(), JAVA_RESOURCE, e);	 //$NON-NLS-1$
			}
		}
	}

	private ICompilationUnit findCompilationUnit() throws JefException {
		// Vérifie le project name.
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
		if (!proj.exists()) {
			Visitor.raiseError("MsgProject", getProjectName(), JAVA_RESOURCE, null); //$NON-NLS-1$
		}
		
		//	Vérifie la nature du projet.
		try {
			// A web project must name a source folder. An empty folder name is rejected here.
			if (proj.getDescription().hasNature(TypeBuilder.webProject)
				&& getFolderName().equals("")) { //$NON-NLS-1$
				Visitor.raiseError("MsgFolder", getProjectName(), JAVA_RESOURCE, null); //$NON-NLS-1$
			}
			// Only projects with the Java nature can hold the generated unit.
			if (!proj.getDescription().hasNature(TypeBuilder.javaProject)) {
				Visitor.raiseError("MsgProjectNature", getProjectName(), JAVA_RESOURCE, null); //$NON-NLS-1$
			}
		} catch (CoreException e1) {
			Visitor.raiseError("MsgProjectDescription", getProjectName(), e1.toString(), JAVA_RESOURCE, e1); //$NON-NLS-1$
		}
		//	Charge le folder.
		IResource f = proj;
		
		// An empty folder name makes the project itself the package fragment root.
		if (!getFolderName().equals("")) { //$NON-NLS-1$

			f = proj.getFolder(getFolderName());
			if (!f.exists()) {
				Visitor.raiseError("MsgFolder", getFolderName(), JAVA_RESOURCE, null); //$NON-NLS-1$
			}
		}
		// Charge le project root
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IJavaProject jp =
			JavaCore.create(root).getJavaProject(getProjectName());
		
		IPackageFragmentRoot pfr = jp.getPackageFragmentRoot(f);
		
		if (!pfr.exists()) {
			Visitor.raiseError("MsgPackageRoot", f.getName(), JAVA_RESOURCE, null); //$NON-NLS-1$
		}

		// Charge le packageFragment root
		packageFragment = pfr.getPackageFragment(this.getPackageName());
		// A missing package is created, so store can write into a package that does not exist yet.
		if (!packageFragment.exists()) {
			try {
				packageFragment = pfr.createPackageFragment(this.getPackageName(), true, null);
			} catch (JavaModelException e2) {
				Visitor.raiseError("MsgPackage", getPackageName(), e2.toString(), JAVA_RESOURCE, e2); //$NON-NLS-1$
			}
		}
		// Le compilation unit java
		return packageFragment.getCompilationUnit(this.getJavaName());
	}
	
	private void readCompilationUnit(IJavaElement element) throws JefException {
		IJavaElement[] children = null;
		try {
			children = ((JavaElement) element).getChildren();
		} catch (JavaModelException e1) {
			Visitor.raiseError("MsgChildrenCUJM", getCompilationUnit().getElementName(), e1.toString(), JAVA_RESOURCE, e1);	 //$NON-NLS-1$
		}
		
		// The walk is depth-first, and each element is handled before its children, so members are
		// seen after their enclosing type.
		for (int i = 0; i < children.length; i++) {
			constructBuilder(children[i]);
			readCompilationUnit(children[i]);
		}
	}

	protected void constructBuilder(IJavaElement element) throws JefException {
		switch (element.getElementType()) {
			case IJavaElement.FIELD :
				String value = null;
				int semiColonPos2 = 0;
				int indexPref = 0;
				try {
					value = ((IPackageDeclaration) element).getSource();
					semiColonPos2 = value.lastIndexOf(";"); //$NON-NLS-1$
				} catch (JavaModelException e) {
					Visitor.raiseError("MsgValueFieldJM", getCompilationUnit().getElementName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
				}
				
				if (semiColonPos2 != -1) {
				
					int g1 = value.indexOf("/**"); //$NON-NLS-1$
					int l1 = value.lastIndexOf("*/"); //$NON-NLS-1$
					
					if (g1 != -1 && l1 != -1) {
						String val1 = value.substring(g1 + 3, l1 - 1);
						// Ajouter et le " en le mettant à chaque ligne.		
						int pos = 0;
						String commentDelimiter = lineSeparator;
						pos = comment.indexOf(commentDelimiter, pos);
						while (pos != -1) {
							val1 =
								val1.substring(0, pos)
									+ val1.substring(pos, pos)
									+ "\"" //$NON-NLS-1$
									+ lineSeparator 
									+ "+" //$NON-NLS-1$
									+ "\"" //$NON-NLS-1$
									+ val1.substring(
										pos + commentDelimiter.length(),
										val1.length());
							pos = pos + 3;
							pos = val1.indexOf(commentDelimiter, pos);
						}
						this.setJavadoc(val1);
						indexPref = l1 + 2;
					}
					
					int g = value.indexOf("/*"); //$NON-NLS-1$
					int l = value.lastIndexOf("*/"); //$NON-NLS-1$
					if (g != -1 && l != -1 && g != g1) {
						String val = value.substring(g + 2, l - 1);
												
						// Ajouter et le " en le mettant à chaque ligne.		
						int pos2 = 0;
						String commentDelimiter2 = lineSeparator;
						pos2 = val.indexOf(commentDelimiter2, pos2);
						while (pos2 != -1) {
							val =
								val.substring(0, pos2)
									+ val.substring(pos2, pos2)
									+ "\"" //$NON-NLS-1$
									+ lineSeparator 
									+ "+" //$NON-NLS-1$
									+ "\"" //$NON-NLS-1$
									+ val.substring(
										pos2 + commentDelimiter2.length(),
										val.length());
							pos2 = pos2 + 3;
							pos2 = val.indexOf(commentDelimiter2, pos2);
						}

						this.setComment(val);
						indexPref = l + 2;
					}
					
					
					this.setPackageName(value.substring(indexPref, semiColonPos2));
				}
				break;
				
			case IJavaElement.TYPE:
				break; 
				
			case IJavaElement.PACKAGE_DECLARATION: 			
				String value2 = null;
				int semiColonPos = 0;
				try {
					value2 = ((IPackageDeclaration) element).getSource();
					semiColonPos = value2.lastIndexOf(";"); //$NON-NLS-1$
				} catch (JavaModelException e) {
					Visitor.raiseError("MsgValuePackageJM", getCompilationUnit().getElementName(), e.toString(), JAVA_RESOURCE, e); //$NON-NLS-1$
				}
				
				if (semiColonPos != -1) {
					int g = value2.indexOf("/*"); //$NON-NLS-1$
					int l = value2.lastIndexOf("*/"); //$NON-NLS-1$
					if (g != -1 && l != -1) {
						String val = value2.substring(g + 2, l - 1);
						// Ajouter et le " en le mettant à chaque ligne.		
						int pos2 = 0;
						String commentDelimiter2 = lineSeparator;
						pos2 = val.indexOf(commentDelimiter2, pos2);
						while (pos2 != -1) {
							// Each line separator becomes a closing quote, a line break and +" so
							// the text can sit inside a string literal. For a text "x<sep>y", this
							// gives x"<sep>+"y.
							val =
								val.substring(0, pos2)
									+ val.substring(pos2, pos2)
									+ "\"" //$NON-NLS-1$
									+ lineSeparator 
									+ "+" //$NON-NLS-1$
									+ "\"" //$NON-NLS-1$
									+ val.substring(
										pos2 + commentDelimiter2.length(),
										val.length());
							// The search resumes past the inserted characters, so the separator
							// that was just added is not matched again.
							pos2 = pos2 + 3;
							pos2 = val.indexOf(commentDelimiter2, pos2);
						}
						this.setComment(val);
					}
					// The package name is the source up to the last semicolon, including any
					// leading comment text.
					this.setPackageName(value2.substring(0, semiColonPos));
				}
				break;

			case IJavaElement.IMPORT_DECLARATION : 
				// Only the import's element name is recorded. The text is passed through
				// organizeImports again on the next store.
				this.addImport(element.getElementName());
				break;
				
			case IJavaElement.METHOD :
				break;

			default :
				;
			break;
		}
	}

}
