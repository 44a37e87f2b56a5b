/*
 * A new-class wizard that fills the created class with generated access code. addPages builds the
 * main page and four more pages, which share one RbClient; the property page and the method page
 * each get one of the two DataRow containers. performFinish has the main page create the type,
 * reads the source of its compilation unit and inserts two imports. It then parses the source with
 * the JDOM DOMFactory, adds an ourJob field and a createObject method, and adds accessors for each
 * checked property and a do method for each checked method. Finally it saves the rewritten source.
 */
package com.ibm.etools.redback.wizards;

import com.ibm.redback.rbtools.RbClient;

import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class U2Wizard extends Wizard implements INewWizard {
	private IStructuredSelection selection;
	private IWorkbench workbench;

	// Individual pages of the wizard
	private U2WizardMainPage mainPage;
	private U2WizardPage3 page3;
	private U2WizardPage2 page2;
	private U2WizardPage4 page4;
	private U2WizardPage5 page5;

	// An array of rows, one for property data and one for method data.
	private DataRow dataRow[] = new DataRow[2];

	/**
	 * Indexes into dataRow: the property container goes to page4 and the method container goes to
	 * page5.
	 */
	private final static int PROP_DATA = 0;
	private final static int METH_DATA = 1;
	
	private static final String LF = "\n";

	private RbClient rbclient;
	private String rboClassName = "";

	public U2Wizard() {
		super();
		setDefaultPageImageDescriptor(U2WizardImages.U2_WIZARD_BANNER);
		setWindowTitle(MessageUtil.getString("U2WIZARD_TITLE"));
		rbclient = new RbClient();
		// Both containers are created here, before addPages runs, so the pages receive non-null
		// shared rows.
		dataRow[0] = new DataRow();
		dataRow[1] = new DataRow();
	}

	public void addPages() {

		mainPage = new U2WizardMainPage();
		addPage(mainPage);

		// The selection is the one stored by init. If it is null or empty, the main page falls
		// back to the active editor's Java input.
		mainPage.init(selection);

		page2 = new U2WizardPage2(rbclient);
		addPage(page2);

		page3 = new U2WizardPage3(this, rbclient);
		addPage(page3);

		page4 = new U2WizardPage4(this, rbclient, dataRow[PROP_DATA]);
		addPage(page4);

		page5 = new U2WizardPage5(this, rbclient, dataRow[METH_DATA]);
		addPage(page5);
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		workbench = aWorkbench;
		selection = currentSelection;
		setWindowTitle(MessageUtil.getString("U2WIZARD_TITLE"));
		setDefaultPageImageDescriptor(U2WizardImages.U2_WIZARD_BANNER);
	}

	public boolean performFinish() {
		// If type creation fails or is interrupted, returning false keeps the wizard open.
		if (mainPage.finish() == false)
			return false;

		// Access class from an editor (i.e. not working copy)
		ICompilationUnit cu = ((IMember)((NewTypeWizardPage)mainPage).getCreatedType()).getCompilationUnit();
		// When the created type sits in a working copy, its original element is used, so the
		// buffer that is rewritten and saved belongs to the file itself.
		if (((IWorkingCopy) cu).isWorkingCopy())
			cu = (ICompilationUnit) ((IWorkingCopy) cu).getOriginalElement();

		try {
			String contents = ((IOpenable)cu).getBuffer().getContents();

			// The imports are added as text before parsing, so they become part of the parsed unit
			// that is written back.
			contents = createImports(contents);

		    String jName = mainPage.getJavaName();
	
			DOMFactory factory = new DOMFactory();
			IDOMCompilationUnit unit = factory.createCompilationUnit(contents, jName + ".java"); //$NON-NLS-1$
			// The generated type is found by the name entered on the main page.
			IDOMNode node = ((IDOMNode)unit).getChild(jName);
	
			// Only the field depends on the node being a type. The methods below are added to the
			// node either way.
			if (node.getNodeType() == IDOMNode.TYPE) {
				IDOMType type = (IDOMType) node;
				IDOMField rbjob = createRBJob(factory);
				((IDOMNode)type).addChild(rbjob);
			}
	
			IDOMMethod obj = createObj(factory);
			node.addChild(obj);
	
			// For each of the property pages create the correct setter/getter methods
			TableItem properties[] = page4.getTableItems();
			for (int z = 0; z < properties.length; z++) 
			{				
				// Each table item holds its row data as a Vector
				DataRow setData = new DataRow((Vector)properties[z].getData());
	
				// A row with both flags set gets a setter and then a getter, in that order.
				if (setData.isSetter()) 
				{
					IDOMMethod setProp = createSetProperty(factory, setData.getName());
					node.addChild(setProp);
				}
	
				if (setData.isGetter()) 
				{
					IDOMMethod getProp = createGetProperty(factory, setData.getName());
					node.addChild(getProp);
				}
			}
			properties = null;
			
			// Output the methods that I need to generate
			TableItem methods[] = page5.getTableItems();
			for (int z = 0; z < methods.length; z++) 
			{
				// Each table item holds its row data as a Vector
				DataRow methData = new DataRow((Vector)methods[z].getData());
				
				// Only rows whose single flag is true produce a do method.
				if (methData.isMethodReqd())
				{
					IDOMMethod m = createReqMethod(factory, methData.getName());
					node.addChild(m);
				}
				
			}
			methods = null;

			// The whole regenerated source replaces the buffer, and save(null, true) writes it
			// with force set.
			String newContents = ((IDOMNode)unit).getContents();
			((IOpenable)cu).getBuffer().setContents(newContents);
			((IOpenable)cu).save(null, true);
			
		} catch (JavaModelException jme) {
			// A Java model error here is only printed, and performFinish still returns true, so
			// the wizard closes.
			System.out.println("jme=" + jme);
		}

		try {	
			((IJavaElement) cu).getUnderlyingResource();
		} catch (JavaModelException e) {
			JavaPlugin.log(e);
		}

		return true;
	}

	/**
	 * Builds createObject. URL comes from page2's account name and objName joins page2's module
	 * and page3's RBO with a colon, so module "M" and RBO "R" give "M:R". The method then stores a
	 * new RBJob in ourJob and returns ourJob.createObj(URL, objName).
	 */
	private IDOMMethod createObj(DOMFactory factory) {
		IDOMMethod m = factory.createMethod();
		m.setName("createObject");

		String myExceptions[] = {"RbException"};
		m.setReturnType("RBState");
		m.setExceptions(myExceptions);
		StringBuffer code = new StringBuffer("{\n" + "String URL = \"" + page2.getAccName() + "\";"); //$NON-NLS-1$
		code.append(LF + "String objName = \"" + page2.getModule() + ":" + page3.getRBO() + "\";"); //$NON-NLS-1$
		code.append(LF + "ourJob = new RBJob();"); //$NON-NLS-1$
		code.append(LF + "return ourJob.createObj(URL, objName);"); //$NON-NLS-1$
		code.append(LF + "}" + LF); //$NON-NLS-1$
		m.setBody(code.toString());

		return m;
	}

	/**
	 * The private modifier is passed inside the type text rather than set separately. The field is
	 * initialised to new RBJob().
	 */
	private IDOMField createRBJob(DOMFactory factory) {
		IDOMField f;
		f = factory.createField();
		f.setInitializer("new RBJob()");
		f.setName("ourJob");
		f.setType("private RBJob");
		return f;
	}

	/**
	 * Upper-cases the first letter: "price" gives RBState setPrice(RBState ourState, String
	 * value), whose body returns ourJob.setProperty(ourState, "price", value). The name must be
	 * non-empty, because substring(0,1) throws on an empty string.
	 */
	private IDOMMethod createSetProperty(DOMFactory factory, String name) {
		IDOMMethod m = factory.createMethod();

		String firstChar = name.substring(0,1);
		String restofString = name.substring(1);
		firstChar = firstChar.toUpperCase();
		String pname = firstChar + restofString;

		m.setName("set" + pname);

		String myExceptions[] = {"RbException"};
		m.setReturnType("RBState");
		m.setExceptions(myExceptions);

		String myParamTypes[] = { "RBState", "String" };
		String myParamNames[] = { "ourState", "value" };
		m.setParameters(myParamTypes, myParamNames);

		StringBuffer code = new StringBuffer("{\n" + "return ourJob.setProperty(ourState, \"" + name + "\", value);" + LF); //$NON-NLS-1$
		code.append(LF + "}" + LF); //$NON-NLS-1$
		m.setBody(code.toString());

		return m;
	}

	/**
	 * Same naming rule as the setter: "price" gives String getPrice(RBState ourState), which
	 * returns ourJob.getProperty(ourState, "price").
	 */
	private IDOMMethod createGetProperty(DOMFactory factory, String name) {
		IDOMMethod m = factory.createMethod();

		String firstChar = name.substring(0,1);
		String restofString = name.substring(1);
		firstChar = firstChar.toUpperCase();
		String pname = firstChar + restofString;

		m.setName("get" + pname);

		String myExceptions[] = {"RbException"};
		m.setReturnType("String");
		m.setExceptions(myExceptions);

		String myParamTypes[] = { "RBState" };
		String myParamNames[] = { "ourState" };
		m.setParameters(myParamTypes, myParamNames);

		StringBuffer code = new StringBuffer("{\n" + "return ourJob.getProperty(ourState, \"" + name + "\");" + LF); //$NON-NLS-1$
		code.append(LF + "}" + LF); //$NON-NLS-1$
		m.setBody(code.toString());

		return m;
	}

	/**
	 * "run" gives RBState doRun(RBState ourState), which returns ourJob.callMethod(ourState,
	 * "run").
	 */
	private IDOMMethod createReqMethod(DOMFactory factory, String name) {
		IDOMMethod m = factory.createMethod();

		String firstChar = name.substring(0,1);
		String restofString = name.substring(1);
		firstChar = firstChar.toUpperCase();
		String pname = firstChar + restofString;

		m.setName("do" + pname);

		String myExceptions[] = {"RbException"};
		m.setReturnType("RBState");
		m.setExceptions(myExceptions);

		String myParamTypes[] = { "RBState" };
		String myParamNames[] = { "ourState" };
		m.setParameters(myParamTypes, myParamNames);

		StringBuffer code = new StringBuffer("{\n" + "return ourJob.callMethod(ourState, \"" + name + "\");" + LF); //$NON-NLS-1$
		code.append(LF + "}"); //$NON-NLS-1$
		m.setBody(code.toString());

		return m;
	}

	/**
	 * Puts two import lines after the last "package ...;" statement. If there is no package
	 * statement but the source starts with a block comment, they go after that comment; otherwise
	 * they go at the very start. For "package a;\nclass X{}", the ';' is at 9, so index is 10, and
	 * the text resumes at substring(11), which is "class X{}".
	 */
	private String createImports(String source) {

		int index = -1;
	
		int i = source.lastIndexOf("package ");
		if (i != -1) {
			int j = source.indexOf(';', i);
			if (j != -1) {
				index = j+1;
			}
		} else if (source.startsWith("/*")) { //$NON-NLS-1$
			int j = source.indexOf("*/");
			if (j != -1) {
				index = j+2;
			}
		}
	
		// A package keyword with no following ';' also leaves index at -1, so the imports are
		// prepended.
		if (index == -1) {
			source = "import com.ibm.redback.runtime.*;\nimport com.ibm.redback.redbeans.*;" + source;
		} else {
			String pack = source.substring(0, index);	
			pack = pack + "\nimport com.ibm.redback.runtime.*;";
			pack = pack + "\nimport com.ibm.redback.redbeans.*;";
			source = pack + source.substring(index+1);
		}
	
		return source;
	}
	
	/**
	 * Gives the pages the same client instance that addPages handed them.
	 */
	public RbClient getRbClient() {
		return rbclient;
	}

	/**
	 * rboClassName starts as an empty string and changes only through this setter.
	 */
	protected void setRBOClassName(String name) {
		rboClassName = name;
	}

	protected String getRBOClassName() {
		return rboClassName;
	}
}
