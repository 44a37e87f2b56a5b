package com.ibm.etools.wdz.uml.rules;

import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;
import com.ibm.etools.wdz.uml.util.Debug;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.uml.transform.core.UMLElementKindExtractor;
import com.ibm.xtools.uml.transform.core.UMLSubtypeOfKindExtractor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

/**
 * One node of a rule tree; each node owns a Transform holding a Rule, plus an extractor that the
 * parent's transform uses to reach it.
 */
public abstract class AbstractRuleTreeWrapper {
	private AbstractRuleTreeWrapper parent;
	private List children = new ArrayList();
	private String name;
	private EClass type;
	private int flags;
	
	// Extractor is a UMLSubtypeOfKindExtractor if RT_SUBTYPES is enabled on
	// the flags...otherwise it defaults to a UMLElementKindExtractor
	protected AbstractContentExtractor wrappedExtractor;
	protected Transform wrappedTransform;

	// rule that delegates acceptance and target creation to this wrapper
	protected AbstractRule wrappedRule;

	private static final String EXTRACTOR_SUFFIX = ".Extractor"; //$NON-NLS-1$
	private static final String TRANSFORM_SUFFIX = ".Transform"; //$NON-NLS-1$
	private static final String RULE_SUFFIX = ".Rule"; //$NON-NLS-1$

	// flag definitions
	// the absense of any flags (RT_DEFAULT) will cause the construction
	// of a stylized transform wrapper with an extractor and rule --
	// enabling specializations to reuse framework code as much as possible
	public static final int RT_DEFAULT = 0x00000000;
	public static final int RT_RECURSIVE = 0x0000001;	// also add the extractor to this
															// wrapper's own transform
	public static final int RT_SUBTYPES = 0x0000002;	// use UMLSubtypeOfKindExtractor 
	// flag constants requiring processSource extension
	public static final int PS_LOCAL = 0;
	public static final int PS_SIBLINGS = 1;		// set the property on the parent context
	public static final int PS_GLOBAL = 2;			// set the property on the root context

	
	
	/**
	 * Constructor called from subclasses when building the rule.
	 * @param parent
	 * @param type
	 */
	protected AbstractRuleTreeWrapper(AbstractRuleTreeWrapper parent, String name, EClass type) {
		this(parent, name, type, RT_DEFAULT);
	}
	/**
	 * Constructor called from subclasses when building the rule.
	 * @param parent
	 * @param type
	 * @param flags
	 */
	protected AbstractRuleTreeWrapper(AbstractRuleTreeWrapper parent, String name, EClass type, int flags) {
		this.name = name;
		this.type = type;
		this.flags = flags;
		
		// Runs before the parent link so the child's transform and extractor exist when the parent
		// adds them.
		defineInnerStructure();
		
		if (parent != null)
			parent.addChildWrapper(this);
	}

	/**
	 * Use the name to create the transform, rule and extractor.
	 * The extractor is also added to the transform if RT_RECURSIVE
	 * was set in the flags.
	 * 
	 */
	private void defineInnerStructure() {
		wrappedTransform = new Transform(name + TRANSFORM_SUFFIX) {
			public boolean canAccept(ITransformContext context) {
				boolean val = canAcceptImpl(context);
				return val;
			}
		};
		wrappedRule = new AbstractRule(name + RULE_SUFFIX, name) {
			public boolean canAccept(ITransformContext context) {
				boolean val = canAcceptImpl(context);
				return val;
			}
			protected Object createTarget(ITransformContext context)
					throws Exception {
				return processSourceImpl(context);
			}
		};
		// The rule is added before the extractor, so with RT_RECURSIVE the node processes the
		// source before descending into its contents.
		wrappedTransform.add(wrappedRule);
		wrappedExtractor = createWrappedExtractor(name + EXTRACTOR_SUFFIX, wrappedTransform);
		if(TestFlag(RT_RECURSIVE))
			wrappedTransform.add(wrappedExtractor);
	}
	
	private AbstractContentExtractor createWrappedExtractor(String id,
			Transform transform) {
		// without a type, the extractor just passes on the context's source;
		// otherwise use the UMLSubtypeOfKindExtractor if RT_SUBTYPES was
		// specified, or the UMLElementKindExtractor
		AbstractContentExtractor newExtractor=null;
		if(type == null) {
			newExtractor = new AbstractContentExtractor(id, transform) {
				public Collection execute(ITransformContext context)
						throws Exception {
					List theSource = new ArrayList();
					// With no type the extractor hands the whole source on as a one-element
					// collection.
					theSource.add(context.getSource());
					return theSource;
				}
			};
		} else {
			if(TestFlag(RT_SUBTYPES))
				newExtractor = new UMLSubtypeOfKindExtractor(id, transform, type); 
			else
				newExtractor = new UMLElementKindExtractor (id, transform, type); 
				
		}
		return newExtractor;
	}
	
	private Object processSourceImpl(ITransformContext context) {
		Object umlThing = context.getSource();
		if(umlThing != null) {
			if(umlThing instanceof NamedElement) {
				String elemName = ((NamedElement)umlThing).getQualifiedName();
				Debug.trace(this, this.getClass().getName() + ".processSource for " + elemName); //$NON-NLS-1$
			} else {
				String elemClass = umlThing.toString();
				Debug.trace(this, this.getClass().getName() + ".processSource for " + elemClass); //$NON-NLS-1$
			}
		}
		else
			Debug.trace(this, this.getClass().getName() + ".processSource for null source"); //$NON-NLS-1$

		Object targetContainer = context.getTarget();
		Debug.trace(this, "Target container is: " + (targetContainer == null ? "null" : targetContainer.toString())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		Object createdObj = null;
		try {
			// Exceptions from processSource are traced and swallowed; the rule then yields a null
			// target.
			createdObj = processSource(umlThing, targetContainer, new WDzTransformContextWrapper(context));
		} catch (Exception e) {
			Debug.trace(this, "Exception thrown during processSource: ", e); //$NON-NLS-1$
		}
		Debug.trace(this, "processSource completed..."); //$NON-NLS-1$

		return createdObj;
	}
	
	final protected void addChildWrapperImpl(AbstractRuleTreeWrapper child, boolean direct) {
		child.parent = this;
		children.add(child);
		if(direct) {
			// if we are calling this directly as the rule root,
			// then add the child wrapper's transform instead
			// of its extractor
			wrappedTransform.remove(child.wrappedTransform);
			wrappedTransform.add(child.wrappedTransform);
		}
		else {
			wrappedTransform.remove(child.wrappedExtractor);
			wrappedTransform.add(child.wrappedExtractor);
		}
	}
	public void addChildWrapper(AbstractRuleTreeWrapper child) {
		addChildWrapperImpl(child, false);
	}
	private boolean sourceMatchesType(Object srcObj) {
		// if no EClass type was supplied, then return TRUE;
		// otherwise, check to see if there is a match between
		// the source object and the type we're looking for
		// (only a single type is checked for now...TODO: for more types,
		// EClass could become a list or array)
		if(type == null)
			return true;
		else if(srcObj instanceof Element) {
			Element elem = (Element) srcObj;
			if(TestFlag(RT_SUBTYPES)) {
				// accept the type itself or any of its subtypes
				if(type.isSuperTypeOf( elem.eClass()) )
					return true;
				else
					return false;
			} else {
				// just test for a direct match
				if(elem.eClass() == type)
					return true;
				else
					return false;
			}
		} else {
			return false;
		}
	}
	private boolean canAcceptImpl(ITransformContext context) {
		if(type != null) {
			// Type checks run before acceptSource, so subclasses only see sources of their type.
			if(sourceMatchesType(context.getSource())) {
				boolean semanticsOK = acceptSource(context.getSource(), new WDzTransformContextWrapper(context));
				return semanticsOK;
			} else {
				return false;
			}
		} else {
			// when a type is not supplied, any source is accepted
			return true;
		}
	}
	private boolean TestFlag(int testBits) {
		// Requires all bits of testBits, not just any of them.
		if ((flags & testBits) == testBits) {
			return true;
		} else {
			return false;
		}
	}
	public final AbstractTransformElement getWrappedTransform() {
		return wrappedTransform;
	}

	
	public final void defineContextProperty(ITransformContext context, int scope, String propId, Object value) {
		ITransformContext propContext = context;
		switch(scope) {
		case PS_SIBLINGS:
			// At the root PS_SIBLINGS falls back to the local context.
			if(context.getParentContext() != null)
				propContext = context.getParentContext();
			break;
		case PS_GLOBAL:
			// Walks up until the context with no parent, the root.
			while(propContext.getParentContext() != null)
				propContext = propContext.getParentContext();
			break;
		case PS_LOCAL:
		default:
			// pass
			break;
		}			
		propContext.setPropertyValue(propId, value);
	}

	/**
	 * Return TRUE or FALSE to reflect whether or not we
	 * should accept source...we should only do that for
	 * semantic precondition-checks (type-checking is done
	 * by the framework when we pass in the 'type' on
	 * construction).
	 */
	protected boolean acceptSource(Object source, WDzTransformContextWrapper context){return true;}

	
	/**
	 * Transform the source into its corresponding target representation.
	 * Subclass should return a non-null object for any transformation
	 * it is prepared to accept.
	 * @param source
	 * @param targetContainer
	 * @param context
	 * @return newly created object
	 */
	public abstract Object processSource(Object source, Object targetContainer,
			WDzTransformContextWrapper context);
	
	public AbstractRuleTreeWrapper getParent() {
		return parent;
	}
}
