/*
 * Adds a page, as AddPageCommand does, and fills it with a ready-made tree of row and column
 * containers chosen by the initialLayout string. Each layout starts from one root container
 * attached to the page; createContainers then adds numbered children and can split one of them
 * further. For example "T Layout" gives a root column holding two rows, the second of which holds
 * two columns. Each container gets a default parameter set and an ordinal taken from its position
 * at the moment it is added.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;

import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddPageWithRowAndColumnCommand 
	extends AddPageCommand
{
	/**
	 * Value holder that adds the initial layout name to the page details.
	 */
	public static class Detail {
		public Locale locale;
		public String title;
		public String uniqueName;
		public String initialLayout;
		
		public Detail(Locale locale, String title, String uniqueName, String initialLayout) {
			this.locale = locale;
			this.title = title;
			this.uniqueName = uniqueName; 
			this.initialLayout = initialLayout;
		}
	}

	public static Command create(EditingDomain domain, EObject owner)
	{				
		return create(domain, owner, null, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, Locale locale)
	{				
		return create(domain, owner, locale, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, int index)
	{				
		return create(domain, owner, null, index);
	}
	
	public static Command create(EditingDomain domain, EObject owner, Locale locale, int index)
	{				
		return create(domain, owner, locale, index, false);
	}
	
	public static Command create(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching)
	{				
		// As in AddPageCommand.create, only caching reaches the domain; the layout is not carried
		// in the CommandParameter.
		return domain.createCommand(AddPageWithRowAndColumnCommand.class, new CommandParameter(owner, locale, Boolean.valueOf(caching), index));
	}
	
	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner)
	{
		this(domain, owner, null, -1);
	}
	
	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale locale)
	{
		this(domain, owner, locale, -1);
	}
	
	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, int index)
	{
		this(domain, owner, null, index);
	}
	
	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale locale, int index)
	{		
		this(domain, owner, locale, index, false, false);
	}
	
	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata)
	{		
		// "One Column" matches no named branch in createReferencedElement, so it gets the
		// single-column layout from the final else.
		this(domain, owner, locale, index, caching, haveMetadata, null, ModelUtil.getUID("page"), "One Column");
	}
	
	public AddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata, String title, String uniqueName, String initialLayout)
	{		
		super(domain, owner, locale, index, caching, haveMetadata, title, uniqueName);
		super.setLabel(Messages._UI_AddPageWithRowAndColumnCommand_0);
		this.initialLayout = initialLayout;
	}
	
	protected EObject createReferencedElement(int ordinal) {
		LayoutElement le = (LayoutElement)super.createReferencedElement(ordinal);
		if (le != null) {
			// initialLayout must be non-null because equals is called on it; any string matching
			// no branch gets the single-column layout.
			if (initialLayout.equals("Two Columns")) {
				Container rootRow = createRootContainer(ContainerType.ROW_LITERAL, le);
				createContainers(ContainerType.COLUMN_LITERAL, rootRow, 2);
			} else if (initialLayout.equals("Three Columns")) {
				Container rootRow = createRootContainer(ContainerType.ROW_LITERAL, le);
				createContainers(ContainerType.COLUMN_LITERAL, rootRow, 3);
			} else if (initialLayout.equals("T Layout")) {
				Container rootColumn = createRootContainer(ContainerType.COLUMN_LITERAL, le);
				Container[] rows = createContainers(ContainerType.ROW_LITERAL, rootColumn, 2);
				// rows[1] is the second row, so only the lower row is split into two columns.
				createContainers(ContainerType.COLUMN_LITERAL, rows[1], 2);
			} else if (initialLayout.equals("Reverse T Layout")) {
				Container rootColumn = createRootContainer(ContainerType.COLUMN_LITERAL, le);
				Container[] rows = createContainers(ContainerType.ROW_LITERAL, rootColumn, 2);
				// Reverse T splits the first row instead.
				createContainers(ContainerType.COLUMN_LITERAL, rows[0], 2);
			} else if (initialLayout.equals("I Layout")) {
				Container rootColumn = createRootContainer(ContainerType.COLUMN_LITERAL, le);
				Container[] rows = createContainers(ContainerType.ROW_LITERAL, rootColumn, 3);
				// I Layout has three rows and splits only the middle one.
				createContainers(ContainerType.COLUMN_LITERAL, rows[1], 2);
			} else {
				Container rootRow = createRootContainer(ContainerType.ROW_LITERAL, le);
				createContainer(ContainerType.COLUMN_LITERAL, rootRow);
			}
		}		
		return le;
	}
	
	/**
	 * Index -1 marks a root and gives "-1" without asking CommandUtil; any index of 0 or more is
	 * passed to CommandUtil.getOrdinal for that parent.
	 */
	private String getOrdinal(EObject parent, int index) {
		int ordinal = -1;
		if (index >= 0) 			
			ordinal = CommandUtil.getOrdinal(parent, index, false);
		return Integer.toString(ordinal);
	}
	
	/**
	 * Children are returned in creation order, which is why callers can pick rows[0] or rows[1] by
	 * position.
	 */
	private Container[] createContainers(ContainerType ct, EObject parent, int num) {
		Container[] containers = new Container[num];
		for (int i = 0; i < num; i++) 
			containers[i] = createContainer(ct, parent, i);
		return containers;
	}
	
	private Container createRootContainer(ContainerType ct, EObject parent) {
		return createContainer(ct, parent, -1);
	}
	
	private Container createContainer(ContainerType ct, EObject parent) {
		return createContainer(ct, parent, 0);
	}
	
	/**
	 * Every container gets the same defaults; only columns get the extra width parameter.
	 */
	private Container createContainer(ContainerType ct, EObject parent, int index) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		Container container = factory.createContainer();
		container.setUniqueName(ModelUtil.getUID(ct.getName()));
		container.setType(ct);
		container.getParameter().add(ModelUtil.createParameter("active", "true"));
		container.getParameter().add(ModelUtil.createParameter("deletable", "undefined"));
		container.getParameter().add(ModelUtil.createParameter("modifiable", "undefined"));
		// The ordinal is computed before addContainer attaches this container, so when the i-th
		// child is made the parent holds only its i earlier siblings.
		container.getParameter().add(ModelUtil.createParameter("ordinal", getOrdinal(parent, index)));
		container.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
		if (ct.equals(ContainerType.COLUMN_LITERAL))
			container.getParameter().add(ModelUtil.createParameter("width", "undefined"));
		container.getParameter().add(ModelUtil.createParameter("uniquename", container.getUniqueName()));
		addContainer(parent, container);
		return container;
	}
	
	/**
	 * A parent that is neither a LayoutElement nor a Container leaves the new container
	 * unattached.
	 */
	private void addContainer(EObject parent, Container container) {
		if (parent instanceof LayoutElement) 
			((LayoutElement)parent).getContainer().add(container);
		else if (parent instanceof Container) 
			((Container)parent).getContainer().add(container);							
	}
	
	private String initialLayout;
}
