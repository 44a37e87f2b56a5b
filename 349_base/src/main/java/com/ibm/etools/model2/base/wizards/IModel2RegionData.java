package com.ibm.etools.model2.base.wizards;

import com.ibm.etools.model2.base.util.BackingApproach;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Event;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Type region data used by the model2 wizards
 */
public interface IModel2RegionData extends ITypeRegionData {
	/**
	 * Resets the last recorded widget event to null.
	 */
	void clearLastEvent();

	void dispose();

	/**
	 * Public so it can be called through the interface.
	 */
	void finalize() throws Throwable;

	BackingApproach getBacking();

	/**
	 * Same value as isCFS.
	 */
	boolean getCFS();

	String getClassname();

	/**
	 * @return Returns the component.
	 */
	IVirtualComponent getComponent();

	String getContainerText();

	/**
	 * @return Returns the dC.
	 */
	boolean getDC();

	String getDefaultJavaPackageSuffix();

	boolean getIAMs();

	/**
	 * @return Returns the javaPackageFragment.
	 */
	IPackageFragment getJavaPackageFragment();

	/**
	 * May be null until an event is recorded or after clearLastEvent.
	 */
	Event getLastEvent();

	/**
	 * @return Returns the parentPackageFragmentRoot.
	 */
	IPackageFragmentRoot getPackageFragmentRoot();

	/**
	 * @return Returns the packageName.
	 */
	String getPackageName();

	/**
	 * @return Returns the project.
	 */
	IProject getProject();

	/**
	 * Id compared by isReuseModel to tell whether a model id stands for reuse.
	 */
	String getReuseModelId();

	IType getSuperClass();

	/**
	 * @return Returns the superClassName.
	 */
	String getSuperClassName();

	/**
	 * Returns null when there is no Java project or the name is empty.
	 */
	IType getType(String intfName) throws JavaModelException;

	boolean hasBacking();

	void initCurrentCodeGenModelIfNecessary();

	boolean isCFS();

	boolean isDC();

	boolean isEditWhenFinished();

	boolean isGenerate();

	boolean isNothing();

	boolean isReuse();

	/**
	 * The id must not be null.
	 */
	boolean isReuseModel(String mID);

	void setBacking(BackingApproach b);

	void setCFS(boolean set);

	void setClassname(String classname);

	/**
	 * @param vc
	 *            The component to set.
	 */
	void setComponent(IVirtualComponent vc);

	/**
	 * @param ct
	 */
	void setContainerText(String ct);

	/**
	 * @param dc
	 *            The dC to set.
	 */
	void setDC(boolean dc);

	void setDefaultModelIndex(int newIndex);

	void setDefaultSuperclass();

	void setDefaultSuperclass(String newSCN);

	/**
	 * @param s
	 *            The defaultSuperClassName to set.
	 */
	void setDefaultSuperClassName(String s);

	void setEditWhenFinished(boolean editWhenFinished);

	void setGenerateBacking();

	void setIAMs(boolean b);

	/**
	 * @param ipfr
	 *            The parentPackageFragmentRoot to set.
	 */
	void setJavaPackageFragmentRoot(IPackageFragmentRoot ipfr);

	/**
	 * @param name
	 *            The javaPackageName to set.
	 */
	void setJavaPackageName(String name);

	void setLastEvent(Event e);

	void setNothingBacking();

	void setReuseBacking();

	/**
	 * @param scn
	 *            The superClassName to set.
	 */
	void setSuperClassName(String scn);

	/**
	 * @param type
	 *            The superClass to set.
	 */
	void setSuperClassType(IType type);

}
