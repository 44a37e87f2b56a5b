// Stand-in for GMF's ElementTypeRegistry (org.eclipse.gmf.runtime.emf.type.core; GMF runtime is not
// served): element types by id, read from the elementTypes extension (type declarations and the type ids of
// advice bindings); an edit command of a type is made from the advice bound to that type id.
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class ElementTypeRegistry
{
    static final String POINT = "org.eclipse.gmf.runtime.emf.type.core.elementTypes";

    private static final ElementTypeRegistry INSTANCE = new ElementTypeRegistry();

    private final Map<String, IElementType> types = new HashMap<String, IElementType>();

    public static ElementTypeRegistry getInstance()
    {
        return INSTANCE;
    }

    /** The type of that id, or null when no extension declares or advises it. */
    public synchronized IElementType getType(String id)
    {
        if (id == null)
            return null;
        IElementType type = types.get(id);
        if (type == null)
        {
            // Unlike GMF's registry, which knows only declared types, this stub also gives a type
            // for an id that only an advice binding's typeId names.
            for (IConfigurationElement e : elements())
                if (id.equals(e.getAttribute("id")) && e.getName().endsWith("Type")
                        || id.equals(e.getAttribute("typeId")) && "adviceBinding".equals(e.getName()))
                {
                    String name = e.getName().endsWith("Type") ? e.getAttribute("name") : null;
                    type = new Type(id, name != null ? name : id);
                    types.put(id, type);
                    break;
                }
        }
        return type;
    }

    /** The before and after commands of every advice bound to the type's id, in one command. */
    ICommand getEditCommand(IElementType type, IEditCommandRequest request)
    {
        CompositeCommand before = new CompositeCommand(request.getLabel());
        CompositeCommand after = new CompositeCommand(request.getLabel());
        // Only advice bindings are read here. GMF also puts the edit helper's base command between
        // the before and after advice, and this stub never adds one.
        for (IConfigurationElement e : elements())
        {
            if (!"adviceBinding".equals(e.getName()) || !type.getId().equals(e.getAttribute("typeId")))
                continue;
            try
            {
                AbstractEditHelperAdvice advice = (AbstractEditHelperAdvice)e.createExecutableExtension("class");
                ICommand b = advice.getBeforeEditCommand(request), a = advice.getAfterEditCommand(request);
                if (b != null)
                    before.add(b);
                if (a != null)
                    after.add(a);
            }
            catch (CoreException ex)
            {
                return UnexecutableCommand.INSTANCE;
            }
        }
        for (java.util.Iterator i = after.iterator(); i.hasNext();)
            before.add((ICommand)i.next());
        return before.isEmpty() ? UnexecutableCommand.INSTANCE : before;
    }

    private static java.util.List<IConfigurationElement> elements()
    {
        java.util.List<IConfigurationElement> all = new java.util.ArrayList<IConfigurationElement>();
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry != null)
            for (IConfigurationElement e : registry.getConfigurationElementsFor(POINT))
            {
                all.add(e);
                for (IConfigurationElement child : e.getChildren())
                    all.add(child);
            }
        return all;
    }

    private static final class Type implements IElementType
    {
        private final String id, name;

        Type(String id, String name)
        {
            this.id = id;
            this.name = name;
        }

        public String getId()
        {
            return id;
        }

        public String getDisplayName()
        {
            return name;
        }

        public EClass getEClass()
        {
            // This stub always answers null, whereas GMF's element types answer the EClass of
            // their metamodel type.
            return null;
        }
    }
}
