/*
 * Models a named node in a template library tree. A category holds a list of templates and a list
 * of subcategories, and points up to a parent that is either a Library or another Category.
 * Children added through addSubcategory or addTemplate get their parent link set. Each change
 * walks up the parents to the owning Library and notifies its observers, so listeners hear of
 * changes only once the category is attached. Paths join ancestor names with '/', starting from
 * the library's empty path.
 */
package com.ibm.etools.rad.templates.library;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public class Category implements IParentable
{
    String name;
    String description;
    EList templates = new EListImpl();
    EList subCategories = new EListImpl();
    IParentable _parent;

    public Category(String name, String description)
    {
        this.name = name;
        this.description = description;
    }
    /**
     * Returns the templates of this category.
     * @return EList
     */
    public EList getTemplates()
    {
        return templates;
    }

    /**
     * Returns the name.
     * @return String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the description.
     * @return String
     */
    public String getDescription()
    {
        return description;
    }
    /**
     * Returns the subCategories.
     * @return EList
     */
    public EList getSubCategories()
    {
        return subCategories;
    }

    public boolean hasTemplates() {
        return getTemplates().size() > 0;
    }
    
    public boolean hasSubCategories() {
		return getSubCategories().size() > 0;
	}
    
    public void addSubcategory(Category category)
    {
        subCategories.add(category);
        category.setParent(this);
    }

    public void addTemplate(Template template)
    {
        templates.add(template);
        template.setParent(this);
    }

    public IParentable getParent()
    {
        return _parent;
    }

    protected void setParent(IParentable parent)
    {
        _parent = parent;
        // The parent must be assigned before notifying, because the library is found by walking up
        // from the new parent.
        notifyLibraryObservers();
    }

    public Object[] getChildren()
    {
        // Subcategories come first and templates after, in the order of their lists.
        AbstractCollection kids = new ArrayList(getSubCategories());
        kids.addAll(getTemplates());
        return kids.toArray();
    }
    
    /**
     * Tells the owning library, if any, that this category has changed.
     */
    void notifyLibraryObservers()
    {
        Library lib = getLibrary();
        if ( lib != null) {
            lib.setChanged();
            lib.notifyObservers(this);
        }
    }

    /**
     * @return the library this category belongs to, or null if it is not attached to one
     */
    public Library getLibrary()
    {
        return goUpToLibrary(this);
    }

    /**
     * Recurses through Category parents until it reaches a Library. It returns null for a detached
     * chain or for any other parent type.
     */
    private Library goUpToLibrary(Category category)
    {
        if (category.getParent() == null)
            return null;

        if (category.getParent() instanceof Library)
            return (Library) category.getParent();
        if (category.getParent() instanceof Category)
            return goUpToLibrary((Category) category.getParent());

        return null;
    }
    
    public String getPath() {
        // A top-level category's parent is the Library, whose path is empty, so it yields just its
        // name. Below that, a parent path "Web" and the name "Forms" give "Web/Forms".
        if ( getParent().getPath().equals("") )
            return getName();
        else
            return getParent().getPath()+'/'+getName();
    }
    
    public boolean hasChildren() {
       return hasTemplates()||hasSubCategories();
    }
    
    public void setDescription(String descripiton) {
        this.description = descripiton;
        notifyLibraryObservers();
    }
    
    public void setName(String name) {
        this.name = name;
        notifyLibraryObservers();
   }

	public void detachFromParent() {
	    if ( getParent() instanceof Category ) {
	        Category x = (Category) getParent();
	        x.getSubCategories().remove(this);    
	    }
	    else
		    if ( getParent() instanceof Library ) {
		        Library lib = (Library) getParent();
		        lib.getCategories().remove(this);
		    }
		// The parent link is kept after removal, so the library can still be found and its
		// observers hear that the category was removed.
		notifyLibraryObservers();
    }

	public void removeFromLibrary(Library library) {
	    detachFromParent();
	}
	
	/**
	 * A null parent accepts any name, even an empty one. Otherwise an empty name is refused and
	 * siblings are scanned for an equal name. A match is let through when name equals oldName, so
	 * renaming "A" to "A" passes even though "A" is already a sibling.
	 */
	public static boolean isValidName(String name, String oldName, IParentable parent) {
	    if ( parent == null )
	        return true;
	        
	    if ( name.equals("") )
	        return false;
	        
	    // check for dupes among siblings
	    if ( parent instanceof Category ) {
	        Iterator itr = ((Category)parent).getSubCategories().iterator();
		    while( itr.hasNext() ) {
			    Category cat = (Category) itr.next();
			    if ( cat.getName().equals(name) && !name.equals(oldName))
				    return false;
		    }
	    }
	    else if ( parent instanceof Library ) {
	        Iterator itr = ((Library)parent).getCategories().iterator();
		    while( itr.hasNext() ) {
			    Category cat = (Category) itr.next();
			    if ( cat.getName().equals(name) && !name.equals(oldName))
				    return false;
		    }		        
	    }
	    return true;
	}

}
