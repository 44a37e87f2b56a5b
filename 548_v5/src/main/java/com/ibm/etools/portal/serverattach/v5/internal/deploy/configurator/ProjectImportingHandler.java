/*
 * Collects the callbacks of a comparison between a reference portal topology and a compared one,
 * then applies them to the reference model when update() is called. Matched, added and absent
 * callbacks fill a table that maps compared unique names to reference names. Added callbacks queue
 * compared objects under their compared parent. Changed callbacks pair a reference object with a
 * compared one, and any adds waiting under that compared object become add commands aimed at the
 * reference object. update() runs every change command, then every add command, then rewrites name
 * references across the reference model through the name table; added and replacing objects are
 * inserted as copies.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.LayoutElementListWorker;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * DifferenceHandler for importing a portal project
 * 
 */
public class ProjectImportingHandler extends NoOpDifferenceHandler
{

    /**
     * Maps a compared unique name to the reference unique name it should become; fixupReference
     * reads it to rewrite window refs and reference-valued parameters.
     */
    Hashtable uniqueNameTable = null; // Unique Name reference relation table
    /**
     * Root of the reference model, taken from the first changeContent call; while it stays null,
     * update() skips the reference fixup.
     */
    IbmPortalTopology model = null; // model
    /**
     * Maps a compared parent object to the list of its compared children reported as added; an
     * entry moves to addsList once that parent is paired with a reference object.
     */
    Hashtable addsTable = null; // Adds Table
    /**
     * AddContentCommand objects in the order their parents were paired; update() runs them after
     * all change commands.
     */
    List addsList = null; // Adds Objects List
    /**
     * Maps a reference object to its ChangeContentCommand, so a reference object gets at most one
     * command even if it is reported changed twice.
     */
    Hashtable changesTable = null; // Changes Table
    /**
     * ChangeContentCommand objects in report order; update() runs them first.
     */
    List changesList = null; // Changes Objects List

    /**
     * Every table starts empty; one comparison run fills them and update() then applies them.
     */
    public ProjectImportingHandler()
    {
        uniqueNameTable = new Hashtable();
        addsTable = new Hashtable();
        addsList = new ArrayList();
        changesTable = new Hashtable();
        changesList = new ArrayList();
    }

    /**
     * AddContentCommand
     */
    private class AddContentCommand
    {

        /**
         * Reference object that receives the content.
         */
        EObject eContainer = null; // Container
        /**
         * Compared object whose copy is inserted; the copy, not this object, goes into the
         * reference model.
         */
        EObject eContent = null; // Adding Content

        public AddContentCommand()
        {
        }

        public AddContentCommand(EObject eContainer, EObject eContent)
        {
            this.eContainer = eContainer;
            this.eContent = eContent;
        }

        /**
         * Adds a copy of a compared object into a reference container in three steps. It skips
         * placements that the layout rules refuse. It removes an object already in the reference
         * model with the same object id, so the content is moved rather than doubled. It renames
         * any reference object that already holds the content's unique name, so the copy can keep
         * its own. The feature is the content's containment feature in the compared model and is
         * looked up on the reference container under that same feature.
         */
        protected void addContent(EObject container, EObject content)
        {
            if (container == null || content == null)
                return;

            // Validates if the content can be added into the container
            EReference feature = content.eContainmentFeature();
            // Each refused placement returns without changing the reference model. For a container
            // going into a container, the add is dropped when both have type value 0 or both have
            // type value 1, so only a mix of those values nests.
            if (content instanceof Container) {
                // A layout element keeps at most one container: if its list under the content's
                // feature already has an entry, the add is dropped.
                if (container instanceof LayoutElement) {
                    List contents = (List) container.eGet(feature);
                    if (contents.size() > 0)
                        return;
                }
                else if (container instanceof Container) {
                    // A container is not nested into a container of the same type (0 or 1)
                    if (((Container) container).getType().getValue() == 0
                            && ((Container) content).getType().getValue() == 0)
                        return;
                    else if (((Container) container).getType().getValue() == 1
                            && ((Container) content).getType().getValue() == 1)
                        return;
                }
            }
            else if (content instanceof Window && container instanceof Container) {
                // A window is not added to a container that already holds child containers; it is
                // added when that list is empty or null.
                EList contents = ((Container) container).getContainer();
                if (contents != null && contents.size() > 0)
                    return;
            }

            // Removes exist content
            EObject exist = getMovedObject(ModelUtil.getRoot(container), content);
            if (exist != null) {
                EcoreUtil.remove(exist); // Remove it
            }

            // Is the unique name exist?
            String uniqueName = ModelUtil.getUniqueName(content);
            // If another reference object already uses this unique name, that object, not the
            // incoming copy, gets a fresh name from ModelUtil.getUID. Each branch picks the
            // argument passed to getUID, which is the element type name for application elements
            // and containers. A duplicate of any other kind keeps its name.
            if (uniqueName != null) {
                EObject duplicate = getObject(ModelUtil.getRoot(container), "uniquename", uniqueName);
                if (duplicate != null) {
                    if (duplicate instanceof ApplicationElement) {
                        ModelUtil.setParameter(((ApplicationElement) duplicate).getParameter(), "uniquename",
                                ModelUtil.getUID(((ApplicationElement) duplicate).getType().getName())); // Get the new unique name
                    }
                    else if (duplicate instanceof LayoutElement) {
                        ModelUtil.setParameter(((LayoutElement) duplicate).getParameter(), "uniquename",
                                ModelUtil.getUID("page")); // Get the new unique name
                    }
                    else if (duplicate instanceof Container) {
                        ModelUtil.setParameter(((Container) duplicate).getParameter(), "uniquename",
                                ModelUtil.getUID(((Container) duplicate).getType().getName())); // Get the new unique name
                    }
                    else if (duplicate instanceof Window) {
                        ModelUtil.setParameter(((Window) duplicate).getParameter(), "uniquename",
                                ModelUtil.getUID("window")); // Get the new unique name
                    }
                }
            }

            // For a list feature the copy is appended; for a single-valued feature it replaces the
            // current value.
            if (feature.isMany())
                ((List) container.eGet(feature)).add(EcoreUtil.copy(content));
            else
                container.eSet(feature, EcoreUtil.copy(content));

        }

        /**
         * Finds the reference object that corresponds to a compared one by object id, or returns
         * null. For a navigation element, the id comes from the element it links to in the
         * reference root. The match is the first nested navigation element whose linked element
         * has the same kind and the same objectid parameter; only descendants of the top-level
         * navigation elements are scanned, not the top-level ones themselves. Containers and
         * windows are matched by their own objectid parameter within the layout tree. Any other
         * kind gives null.
         */
        protected EObject getMovedObject(IbmPortalTopology root, EObject object)
        {
            if (root == null)
                return null;

            if (object instanceof NavigationElement) {
                // The link is resolved against the reference root; if it resolves to nothing, no
                // object is found and nothing is removed.
                EObject target = ElementRefUtil.getLinkedElement(root, (NavigationElement) object);
                if (target != null) {
                    // Gets the object id
                    String id = ModelUtil.getObjectId(target);
                    if (id != null) {
                        Iterator eiter1 = root.getNavigationElement().iterator();
                        while (eiter1.hasNext()) {
                            NavigationElement navelem = (NavigationElement) eiter1.next();
                            if (navelem != null) {
                                Iterator eiter = navelem.eAllContents();
                                while (eiter.hasNext()) {
                                    Object o = eiter.next();
                                    if (o instanceof NavigationElement) {
                                        EObject object1 = ElementRefUtil.getLinkedElement(root, (NavigationElement) o);
                                        if (target instanceof ApplicationElement && object1 instanceof ApplicationElement) {
                                            Object localid = ModelUtil.getParameter(((ApplicationElement) object1).getParameter(),
                                                    "objectid");
                                            if (localid != null && localid.equals(id))
                                                return (NavigationElement) o;
                                        }
                                        else if (target instanceof LayoutElement && object1 instanceof LayoutElement) {
                                            Object localid = ModelUtil.getParameter(((LayoutElement) object1).getParameter(),
                                                    "objectid");
                                            if (localid != null && localid.equals(id))
                                                return (NavigationElement) o;
                                        }
                                        else if (target instanceof Window && object1 instanceof Window) {
                                            Object localid = ModelUtil.getParameter(((Window) object1).getParameter(), "objectid");
                                            if (localid != null && localid.equals(id))
                                                return (NavigationElement) o;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (object instanceof Container) {
                String id = ModelUtil.getObjectId(object);
                if (id != null) {
                    Iterator eiter = root.getLayoutTree().eAllContents();
                    while (eiter.hasNext()) {
                        Object o = eiter.next();
                        if (o instanceof Container) {
                            Container container = (Container) o;
                            Object localid = ModelUtil.getParameter(container.getParameter(), "objectid");
                            if (localid != null && localid.equals(id))
                                return container;
                        }
                    }
                }
            }
            else if (object instanceof Window) {
                String id = ModelUtil.getObjectId(object);
                if (id != null) {
                    Iterator eiter = root.getLayoutTree().eAllContents();
                    while (eiter.hasNext()) {
                        Object o = eiter.next();
                        if (o instanceof Window) {
                            Window window = (Window) o;
                            Object localid = ModelUtil.getParameter(window.getParameter(), "objectid");
                            if (localid != null && localid.equals(id))
                                return window;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Returns the first element whose parameter named key equals value. The whole application
         * tree is searched before the layout tree, and within the layout tree layout elements,
         * containers and windows are tested in tree order. Returns null when nothing matches or
         * the root is null.
         */
        protected EObject getObject(IbmPortalTopology root, String key, String value)
        {
            if (root == null)
                return null;

            // Gets application elements
            Iterator iter = root.getApplicationTree().eAllContents();
            while (iter.hasNext()) {
                Object object = iter.next();
                if (object instanceof ApplicationElement) {
                    ApplicationElement element = (ApplicationElement) object;
                    Object refdata = ModelUtil.getParameter(element.getParameter(), key);
                    if (refdata != null && refdata.equals(value))
                        return element;
                }
            }

            // Gets layout elements, containers and windows
            iter = root.getLayoutTree().eAllContents();
            while (iter.hasNext()) {
                Object object = iter.next();
                if (object instanceof LayoutElement) {
                    LayoutElement element = (LayoutElement) object;
                    Object refdata = ModelUtil.getParameter(element.getParameter(), key);
                    if (refdata != null && refdata.equals(value))
                        return element;
                }
                else if (object instanceof Container) {
                    Container container = (Container) object;
                    Object refdata = ModelUtil.getParameter(container.getParameter(), key);
                    if (refdata != null && refdata.equals(value))
                        return container;
                }
                else if (object instanceof Window) {
                    Window window = (Window) object;
                    Object refdata = ModelUtil.getParameter(window.getParameter(), key);
                    if (refdata != null && refdata.equals(value))
                        return window;
                }
            }
            return null;
        }

        /**
         * Uses the fields set by the two-argument constructor; a command built with the empty
         * constructor does nothing.
         */
        public void execute()
        {
            if (eContainer == null || eContent == null)
                return;

            addContent(eContainer, eContent);
        }

    }

    /**
     * ChangeContentCommand
     */
    private class ChangeContentCommand extends AddContentCommand
    {

        /**
         * Object in the reference model that is updated in place.
         */
        EObject eRefContent = null; // Reference content
        /**
         * Compared object whose values are merged into eRefContent.
         */
        EObject eCompContent = null; // Compare content

        public ChangeContentCommand()
        {
        }

        public ChangeContentCommand(EObject eRefContent, EObject eCompContent)
        {
            this.eRefContent = eRefContent;
            this.eCompContent = eCompContent;
        }

        /**
         * Replaces the reference object inside its parent with a copy of the compared one; a root
         * has no parent to hold the copy, so it is left as it is.
         */
        protected void replaceContent(EObject refContent, EObject compContent)
        {
            if (refContent == null || compContent == null)
                return;

            if (refContent.eContainer() == null) // Root
                return;

            EcoreUtil.replace(refContent, EcoreUtil.copy(compContent));
        }

        /**
         * Merges one compared object into its reference counterpart according to kind. When the
         * reference side lacks the object, for example a compared description with no reference
         * description, a copy is added under refContainer instead. A null compared object leaves
         * the reference untouched, so parts missing on the compared side remain. Application and
         * layout elements merge only their description here; titles, descriptions and requires are
         * swapped for copies; a pair of different kinds falls through unchanged.
         */
        protected void mergeContent(EObject refContainer, EObject refContent, EObject compContent)
        {

            if (compContent == null)
                return;

            if (refContent == null) {
                if (refContainer != null)
                    addContent(refContainer, compContent);
            }
            else {
                // Changes content
                if (refContent instanceof IbmPortalTopology && compContent instanceof IbmPortalTopology)
                    // IbmPortalTopology
                    ((IbmPortalTopology) refContent)
                            .setAboutPage(((IbmPortalTopology) compContent).getAboutPage());
                else if (refContent instanceof ApplicationElement && compContent instanceof ApplicationElement)
                    // Application Element
                    mergeContent(refContent, ((ApplicationElement) refContent).getDescription(),
                            ((ApplicationElement) compContent).getDescription());
                else if (refContent instanceof LayoutElement && compContent instanceof LayoutElement)
                    // Layout Element
                    mergeContent(refContent, ((LayoutElement) refContent).getDescription(),
                            ((LayoutElement) compContent).getDescription());
                else if (refContent instanceof Container && compContent instanceof Container)
                    mergeContainer(refContent, compContent);
                else if (refContent instanceof Window && compContent instanceof Window)
                    mergeWindow((Window) refContent, (Window) compContent);
                else if (refContent instanceof Parameter && compContent instanceof Parameter)
                    mergeParameter((Parameter) refContent, (Parameter) compContent);
                else if (refContent instanceof Title && compContent instanceof Title)
                    replaceContent(refContent, compContent);
                else if (refContent instanceof Description && compContent instanceof Description)
                    replaceContent(refContent, compContent);
                else if (refContent instanceof Requires && compContent instanceof Requires)
                    replaceContent(refContent, compContent);
            }
        }

        /**
         * Merges the description, then the type. When the type names differ, the reference takes
         * the compared type and loses all its child containers. The children are copied to an
         * array first, because EcoreUtil.remove changes the list being walked. Only the container
         * list is cleared.
         */
        protected void mergeContainer(EObject refContainer, EObject compContainer)
        {
            Container refContent = (Container) refContainer;
            Container compContent = (Container) compContainer;
            mergeContent(refContent, refContent.getDescription(), compContent.getDescription());

            // Do we need to delete the child?
            ContainerType refType = refContent.getType();
            ContainerType compType = compContent.getType();
            if (!refType.toString().equals(compType.toString())) {
                refContent.setType(compType); // Set the type
                Object[] children = refContent.getContainer().toArray();
                for (int i = 0; i < children.length; i++)
                    EcoreUtil.remove((EObject) children[i]); // Remove the child
            }
        }

        /**
         * Merges the description, then each of the two element refs. A ref is replaced by the
         * compared one unless both refs resolve and the list worker matches the two elements, so a
         * ref that resolves on only one side, or on neither, takes the compared value.
         */
        protected void mergeWindow(Window refWindow, Window compWindow)
        {
            mergeContent(refWindow, refWindow.getDescription(), compWindow.getDescription());

            // ApplicationElementRef
            String refAppElementRef = refWindow.getApplicationElementRef();
            String compAppElementRef = compWindow.getApplicationElementRef();
            if (!matchApplicationElementRef(refWindow, refAppElementRef, compWindow, compAppElementRef))
                refWindow.setApplicationElementRef(compAppElementRef);

            // LayoutElementRef
            String refLayoutElementRef = refWindow.getLayoutElementRef();
            String compLayoutElementRef = compWindow.getLayoutElementRef();
            if (!matchLayoutElementRef(refWindow, refLayoutElementRef, compWindow, compLayoutElementRef))
                refWindow.setLayoutElementRef(compLayoutElementRef);
        }

        /**
         * Replaces the reference values with the compared values in the same order; an empty
         * compared list empties the reference parameter, and the parameter name is not changed.
         */
        protected void mergeParameter(Parameter refParameter, Parameter compParameter)
        {
            // Value Data
            EList refParameterValue = refParameter.getValue();
            EList compParameterValue = compParameter.getValue();
            refParameterValue.clear();
            Iterator iter = compParameterValue.iterator();
            while (iter.hasNext()) {
                Object data = iter.next();
                refParameterValue.add(data);
            }
        }

        /**
         * True only when both refs resolve to application elements and
         * ApplicationElementListWorker.matchObjects reports a match; the worker is built with a
         * null argument and serves only this test.
         */
        protected boolean matchApplicationElementRef(EObject refRoot, String refRef, EObject compRoot, String compRef)
        {
            // Gets an objects
            ApplicationElement refParent = ModelUtil.getApplicationElement(refRoot, refRef);
            ApplicationElement compParent = ModelUtil.getApplicationElement(compRoot, compRef);

            if (refParent != null && compParent != null) {
                ApplicationElementListWorker worker = new ApplicationElementListWorker(null);
                return worker.matchObjects(refParent, compParent);
            }
            else
                return false;
        }

        /**
         * Same test as matchApplicationElementRef, for layout elements, using
         * LayoutElementListWorker.
         */
        protected boolean matchLayoutElementRef(EObject refRoot, String refRef, EObject compRoot, String compRef)
        {
            // Gets an objects
            LayoutElement refParent = ModelUtil.getLayoutElement(refRoot, refRef);
            LayoutElement compParent = ModelUtil.getLayoutElement(compRoot, compRef);

            if (refParent != null && compParent != null) {
                LayoutElementListWorker worker = new LayoutElementListWorker(null);
                return worker.matchObjects(refParent, compParent);
            }
            else
                return false;
        }

        /**
         * The parent argument is used only when the reference side is null, which cannot hold at
         * this top call; recursive calls pass the merged object as the parent for a missing
         * description.
         */
        public void execute()
        {
            if (eRefContent == null || eCompContent == null)
                return;

            mergeContent(eRefContent.eContainer(), eRefContent, eCompContent);
        }
    }

    /**
     * Updates IBM Portal Project for importing a portal project
     */
    public void update()
    {

        // Updates objects
        for (int i = 0; i < changesList.size(); i++) {
            // Changes run before adds. A container whose type changed is emptied by mergeContainer
            // first, so the empty-list checks in addContent see the cleared container, and
            // children added to it are not removed afterwards.
            ChangeContentCommand command = (ChangeContentCommand) changesList.get(i);
            command.execute();
        }

        // Adds objects
        for (int i = 0; i < addsList.size(); i++) {
            // Adds run in the order changeContent queued them, and each may rename an existing
            // reference object whose unique name clashes. Reference rewriting runs after them, so
            // it also covers the copies just added; it needs model, which only changeContent sets.
            AddContentCommand command = (AddContentCommand) addsList.get(i);
            command.execute();
        }

        // Fix up reference
        if (model != null)
            fixupReference(model);

        return;
    }

    /**
     * Fix up reference
     */
    protected void fixupReference(EObject parent)
    {

        // Rewrites name references in parent through uniqueNameTable, then in every object below
        // it. A window has its application and layout element refs replaced when the table has an
        // entry. For a parameter whose name is one of the listed reference names, each value is
        // looked up: mapped values are replaced, unmapped values are kept and null values are
        // dropped. Each recursive call walks its own whole subtree again, so deeper objects are
        // processed more than once; a rewritten name stays stable because setUniqueNameMapping
        // also maps each reference name to itself.
        if (parent instanceof Window) {
            // ApplicationElementRef
            String ref = ((Window) parent).getApplicationElementRef();
            if (ref != null) {
                String newref = (String) uniqueNameTable.get(ref);
                if (newref != null)
                    ((Window) parent).setApplicationElementRef(newref);
            }

            // LayoutElementRef
            String layoutRef = ((Window) parent).getLayoutElementRef();
            if (layoutRef != null) {
                String newref = (String) uniqueNameTable.get(layoutRef);
                if (newref != null)
                    ((Window) parent).setLayoutElementRef(newref);
            }

        }
        else if (parent instanceof Parameter) {
            String refName = ((Parameter) parent).getName();
            if ("allowed-skin".equals(refName)
                    || "allowed-portlet".equals(refName)
                    || "defaultskinref".equals(refName)
                    || "skinref".equals(refName)
                    || "themeref".equals(refName)
                    || "derivation-parentref".equals(refName)
                    || "shadowref".equals(refName)
                    || "shadow-parentref".equals(refName)
                    || "wireref".equals(refName)
                    || "source-portletinstanceref".equals(refName)
                    || "target-portletinstanceref".equals(refName)) {
                EList values = ((Parameter) parent).getValue();
                // New values are gathered first and written back after clear(), so their order is
                // kept; for example, values [b, x, null] with b mapped to a become [a, x].
                List refs = new ArrayList();
                ListIterator iter = values.listIterator();
                while (iter.hasNext()) {
                    String ref = (String) iter.next();
                    if (ref != null) {
                        String newref = (String) uniqueNameTable.get(ref);
                        if (newref != null)
                            refs.add(newref);
                        else
                            refs.add(ref);
                    }
                }
                values.clear();
                if (refs.size() > 0) {
                    Iterator eiter = refs.iterator();
                    while (eiter.hasNext()) {
                        String refobj = (String) eiter.next();
                        values.add(refobj);
                    }
                }
            }
        }

        // EcoreUtil.getAllContents over the child list yields every descendant, not only the
        // direct children.
        TreeIterator iter = EcoreUtil.getAllContents(parent.eContents());
        while (iter.hasNext()) {
            // Processes next object
            EObject object = (EObject) iter.next();
            fixupReference(object);
        }

    }

    /**
     * Queues a compared object under its compared parent until changeContent pairs that parent.
     * The object must have a parent, because Hashtable rejects a null key with
     * NullPointerException.
     */
    protected void addContent(EObject content)
    {
        EObject refContainer = content.eContainer();
        List adds = (List) addsTable.get(refContainer); // Adding content
        if (adds == null) {
            adds = new ArrayList();
            addsTable.put(refContainer, adds);
        }
        adds.add(content);

        return;
    }

    /**
     * Pairs a reference object with its compared counterpart. Adds waiting under the compared
     * object become commands that insert into the reference object, and the pair gets one change
     * command. A second report for the same reference object keeps the first compared object but
     * still converts any new waiting adds.
     */
    protected void changeContent(EObject refContent, EObject compContent)
    {
        // Gets model data
        if (model == null)
            model = ModelUtil.getRoot(refContent);

        // Only adds already reported are converted here, so added callbacks for children must come
        // before the changed callback for their parent; adds still left in addsTable when update()
        // runs are not applied.
        List adds = (List) addsTable.get(compContent); // Adding content
        if (adds != null) {
            for (int i = 0; i < adds.size(); i++) {
                AddContentCommand command = new AddContentCommand(refContent, (EObject) adds.get(i));
                addsList.add(command);
            }
            addsTable.remove(compContent);
        }

        ChangeContentCommand command = (ChangeContentCommand) changesTable.get(refContent);
        if (command == null) {
            command = new ChangeContentCommand(refContent, compContent);
            changesTable.put(refContent, command);
            changesList.add(command);
        }

        return;
    }

    /**
     * Records that references to compUniqueName should point to refUniqueName; null or empty names
     * are ignored. For ref a and comp b, the table gets b mapped to a and a mapped to a, so a
     * window ref of b becomes a. Hashtable keeps the last value per key, so a later callback for
     * the same name overrides an earlier one.
     */
    protected void setUniqueNameMapping(String refUniqueName, String compUniqueName)
    {
        if (refUniqueName != null && refUniqueName.length() > 0 && compUniqueName != null && compUniqueName.length() > 0) {
            uniqueNameTable.put(compUniqueName, refUniqueName);
            if (!refUniqueName.equals(compUniqueName)) {
                // Maps the reference name to itself as well
                uniqueNameTable.put(refUniqueName, refUniqueName);
            }
        }
    }

    public void changedIbmPortalTopology(IbmPortalTopology refObject, IbmPortalTopology compObject)
    {
        changeContent(refObject, compObject);
    }

    public void changedAboutPage()
    {
        // Not needed for project
    }

    public void addedAboutPage()
    {
        // Not needed for project
    }

    public void changedTitle(Title refObject, Title compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedTitle(Title compObject)
    {
        addContent(compObject);
    }

    public void matchedApplicationElement(ApplicationElement refObject, ApplicationElement compObject)
    {
        // A matched pair maps the compared name to the reference name, and nothing is queued.
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedApplicationElement(ApplicationElement refObject, ApplicationElement compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedApplicationElement(ApplicationElement compObject)
    {
        // An added object keeps its own name, recorded as mapping to itself, and is then queued
        // for copying under its compared parent.
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentApplicationElement(ApplicationElement compObject)
    {
        // An absent object is not added, but its name still maps to itself, replacing any earlier
        // mapping stored for that name.
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void addedApplicationTree(ApplicationTree compObject)
    {

        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentApplicationTree(ApplicationTree compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void matchedApplicationTree(ApplicationTree refObject, ApplicationTree compObject)
    {
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedApplicationTree(ApplicationTree refObject, ApplicationTree compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedParameter(Parameter compObject)
    {
        addContent(compObject);
    }

    public void changedParameter(Parameter refObject, Parameter compObject)
    {
        changeContent(refObject, compObject);
    }

    protected boolean compareReference(Parameter refObject, Parameter compObject, String refRef, String compRef)
    {
        // Does not compare any parameters
        return false;
    }

    public void changedLayoutTree(LayoutTree refObject, LayoutTree compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedLayoutTree(LayoutTree compObject)
    {
        addContent(compObject);
    }

    public void matchedLayoutElement(LayoutElement refObject, LayoutElement compObject)
    {
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedLayoutElement(LayoutElement refObject, LayoutElement compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedLayoutElement(LayoutElement compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentLayoutElement(LayoutElement compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedRequires(Requires refObject, Requires compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedRequires(Requires compObject)
    {
        addContent(compObject);
    }

    public void matchedNavigationElement(NavigationElement refObject, NavigationElement compObject)
    {
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedNavigationElement(NavigationElement refObject, NavigationElement compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedNavigationElement(NavigationElement compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentNavigationElement(NavigationElement compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void matchedNavigationContent(NavigationContent refObject, NavigationContent compObject)
    {
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedNavigationContent(NavigationContent refObject, NavigationContent compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedNavigationContent(NavigationContent compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentNavigationContent(NavigationContent compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void matchedContainer(Container refObject, Container compObject)
    {
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedContainer(Container refObject, Container compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedContainer(Container compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentContainer(Container compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void matchedWindow(Window refObject, Window compObject)
    {
        setUniqueNameMapping(refObject.getUniqueName(), compObject.getUniqueName());
    }

    public void changedWindow(Window refObject, Window compObject)
    {
        changeContent(refObject, compObject);
    }

    public void addedWindow(Window compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
        addContent(compObject);
    }

    public void absentWindow(Window compObject)
    {
        setUniqueNameMapping(compObject.getUniqueName(), compObject.getUniqueName());
    }

    public void differentPAAVersion(String refVersion, String compVersion)
    {
        // Not used
    }

    public void differentAppID(String refAppId, String compAppId)
    {
        // Not used
    }

    public void differentPAARef(String refPaaRef, String compPaaRef)
    {
        // Not used
    }

}
