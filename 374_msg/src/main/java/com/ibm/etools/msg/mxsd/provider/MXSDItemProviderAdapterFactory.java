/*
 * Supplies the tree icons for XML Schema components shown in the message editor. Each create
 * method replaces a stock XSD item provider with an anonymous subclass whose getImage loads an
 * icon from the editor plugin's icons/full/xsd_obj16 folder. A provider is built on the first
 * call, kept in the inherited field of the same name and returned on every later call, so one
 * instance serves all objects of its kind and must derive the icon from its argument alone. Some
 * providers return a fixed icon, others pick one from resolution state or a string property, and
 * the attribute use and particle providers stack the content's icon with an occurrence overlay in
 * a ComposedImage.
 */
package com.ibm.etools.msg.mxsd.provider;

import org.eclipse.emf.edit.provider.ComposedImage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.XSDXPathDefinition;
import org.eclipse.xsd.provider.XSDAnnotationItemProvider;
import org.eclipse.xsd.provider.XSDAttributeDeclarationItemProvider;
import org.eclipse.xsd.provider.XSDAttributeGroupDefinitionItemProvider;
import org.eclipse.xsd.provider.XSDAttributeUseItemProvider;
import org.eclipse.xsd.provider.XSDComplexTypeDefinitionItemProvider;
import org.eclipse.xsd.provider.XSDElementDeclarationItemProvider;
import org.eclipse.xsd.provider.XSDEnumerationFacetItemProvider;
import org.eclipse.xsd.provider.XSDFractionDigitsFacetItemProvider;
import org.eclipse.xsd.provider.XSDIdentityConstraintDefinitionItemProvider;
import org.eclipse.xsd.provider.XSDImportItemProvider;
import org.eclipse.xsd.provider.XSDIncludeItemProvider;
import org.eclipse.xsd.provider.XSDItemProviderAdapterFactory;
import org.eclipse.xsd.provider.XSDLengthFacetItemProvider;
import org.eclipse.xsd.provider.XSDMaxExclusiveFacetItemProvider;
import org.eclipse.xsd.provider.XSDMaxInclusiveFacetItemProvider;
import org.eclipse.xsd.provider.XSDMaxLengthFacetItemProvider;
import org.eclipse.xsd.provider.XSDMinExclusiveFacetItemProvider;
import org.eclipse.xsd.provider.XSDMinInclusiveFacetItemProvider;
import org.eclipse.xsd.provider.XSDMinLengthFacetItemProvider;
import org.eclipse.xsd.provider.XSDModelGroupDefinitionItemProvider;
import org.eclipse.xsd.provider.XSDModelGroupItemProvider;
import org.eclipse.xsd.provider.XSDNotationDeclarationItemProvider;
import org.eclipse.xsd.provider.XSDNumericFacetItemProvider;
import org.eclipse.xsd.provider.XSDOrderedFacetItemProvider;
import org.eclipse.xsd.provider.XSDParticleItemProvider;
import org.eclipse.xsd.provider.XSDPatternFacetItemProvider;
import org.eclipse.xsd.provider.XSDRedefineItemProvider;
import org.eclipse.xsd.provider.XSDSchemaItemProvider;
import org.eclipse.xsd.provider.XSDSimpleTypeDefinitionItemProvider;
import org.eclipse.xsd.provider.XSDTotalDigitsFacetItemProvider;
import org.eclipse.xsd.provider.XSDWhiteSpaceFacetItemProvider;
import org.eclipse.xsd.provider.XSDWildcardItemProvider;
import org.eclipse.xsd.provider.XSDXPathDefinitionItemProvider;

import java.util.ArrayList;
import java.util.Collection;

/**
 * These are the accompanying item providers for the 
 * custom XSD objects.
 */
public class MXSDItemProviderAdapterFactory extends XSDItemProviderAdapterFactory {
  /**
   * Records copyright
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDAnnotationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAnnotationAdapter() {
    // The null test makes creation lazy: the first call builds the provider and later calls return
    // that same adapter, so no state of any single annotation may live in it.
    if (xsdAnnotationItemProvider == null) {
      xsdAnnotationItemProvider = new XSDAnnotationItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDAnnotationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Every annotation gets the same icon whatever it holds; the plugin is cast to
          // MSGAbstractPlugin to reach the getImage that takes a path inside the plugin.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDAnnotation.gif");
        }
      };
    }
    return xsdAnnotationItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDAttributeDeclarationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAttributeDeclarationAdapter() {
    // Built once and shared by all attribute declarations, so the icon choice below depends only
    // on the object passed to getImage.
    if (xsdAttributeDeclarationItemProvider == null) {
      xsdAttributeDeclarationItemProvider = new XSDAttributeDeclarationItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDAttributeDeclarationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // The cast assumes the provider only receives attribute declarations; any other object
          // throws ClassCastException here.
          XSDAttributeDeclaration attr = (XSDAttributeDeclaration) object;
          // The resolved declaration is the one a ref points at, or the declaration itself when it
          // is not a reference; its container is what tells whether that target sits in a schema.
          XSDConcreteComponent delegate = attr.getResolvedAttributeDeclaration();
          // Three-way choice: a resolved target with no container gives the Unresolved icon, a
          // declaration that resolves to itself gives the Declaration icon, and one that resolves
          // to another declaration gives the AttributeUse icon. Example: an attribute with ref="a"
          // whose target exists in a schema resolves elsewhere, so it shows XSDAttributeUse.gif.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            delegate.getContainer() == null
              ? "icons/full/xsd_obj16/XSDAttributeUnresolved.gif"
              : attr.getResolvedAttributeDeclaration() == attr
              ? "icons/full/xsd_obj16/XSDAttributeDeclaration.gif"
              : "icons/full/xsd_obj16/XSDAttributeUse.gif");
        }
      };
    }
    return xsdAttributeDeclarationItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDAttributeGroupDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAttributeGroupDefinitionAdapter() {
    // Same lazy, shared construction as the other providers; attribute group definitions and
    // references to them all go through this one instance.
    if (xsdAttributeGroupDefinitionItemProvider == null) {
      xsdAttributeGroupDefinitionItemProvider = new XSDAttributeGroupDefinitionItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDAttributeGroupDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDAttributeGroupDefinition attr = (XSDAttributeGroupDefinition) object;
          XSDConcreteComponent delegate = attr.getResolvedAttributeGroupDefinition();
          // Same rule as attribute declarations: a target with no container shows GroupUnresolved,
          // a definition resolving to itself shows GroupDefinition, and an attributeGroup ref
          // resolving to another definition shows GroupUse.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            delegate.getContainer() == null
              ? "icons/full/xsd_obj16/XSDAttributeGroupUnresolved.gif"
              : attr.getResolvedAttributeGroupDefinition() == attr
              ? "icons/full/xsd_obj16/XSDAttributeGroupDefinition.gif"
              : "icons/full/xsd_obj16/XSDAttributeGroupUse.gif");
        }
      };
    }
    return xsdAttributeGroupDefinitionItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDAttributeUseAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAttributeUseAdapter() {
    // One provider for all attribute uses; its getImage builds a composed icon rather than a
    // single file.
    if (xsdAttributeUseItemProvider == null) {
      xsdAttributeUseItemProvider = new XSDAttributeUseItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDAttributeUseItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDAttributeUse particle = (XSDAttributeUse) object;
          // getDelegate is the inherited lookup of what this use stands for; the cast expects an
          // attribute declaration, and a null result sends the method to the plain AttributeUse
          // icon in the else branch.
          XSDAttributeDeclaration content = (XSDAttributeDeclaration) getDelegate(particle);
          if (content != null) {
            // Order in the list matters: the content icon goes first as the base layer and any
            // occurrence overlay second, which getDrawPoints below relies on when it moves entry
            // 0.
            Collection images = new ArrayList();
            // The content's icon comes from the delegator, so it follows whatever the declaration
            // provider picks, such as the Unresolved icon for a missing target.
            images.add(itemDelegator.getImage(content));
            // A required use gets no overlay, so its image holds only the content icon.
            if (!"required".equals(particle.getStringUse())) {
              // In this branch the suffix is Zero for use="prohibited" and ZeroToOne for every
              // other value, including optional and a null use string; e.g. use="optional" loads
              // XSDOccurrenceZeroToOne.gif.
              String suffix = ("prohibited".equals(particle.getStringUse()))
                ? "Zero"
                : ("required".equals(particle.getStringUse()))
                ? "One"
                : "ZeroToOne";
              String fragment = "icons/full/xsd_obj16/XSDOccurrence" + suffix;
              images.add(((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(fragment + ".gif"));
            }
            // ComposedImage layers the listed images; the subclass only changes where they are
            // drawn.
            return new ComposedImage(images) {
              public java.util.List getDrawPoints(Size size) {
                java.util.List result = super.getDrawPoints(size);
                // With an overlay present the base icon's draw point is set to y = -2 while the
                // overlay keeps the point super chose; a list with one image comes back unchanged.
                if (result.size() > 1) {
                  ((Point) result.get(0)).y = -2;
                }
                return result;
              }
            };
          }
          else {
            // Without a delegate there is nothing to compose, so a single fixed icon is returned.
            return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDAttributeUse.gif");
          }
        }
      };
    }
    return xsdAttributeUseItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDComplexTypeDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDComplexTypeDefinitionAdapter() {
    // Lazily built and shared by every complex type definition.
    if (xsdComplexTypeDefinitionItemProvider == null) {
      xsdComplexTypeDefinitionItemProvider = new XSDComplexTypeDefinitionItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDComplexTypeDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) object;
          // A complex type with no container is not attached to a schema tree and shows the
          // Unresolved icon; any attached type shows the normal one, with no check of its content
          // or derivation.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            ct.getContainer() == null
              ? "icons/full/xsd_obj16/XSDComplexTypeDefinitionUnresolved.gif"
              : "icons/full/xsd_obj16/XSDComplexTypeDefinition.gif");
        }
      };
    }
    return xsdComplexTypeDefinitionItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDElementDeclarationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDElementDeclarationAdapter() {
    // Shared element provider, created on first request.
    if (xsdElementDeclarationItemProvider == null) {
      xsdElementDeclarationItemProvider = new XSDElementDeclarationItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDElementDeclarationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDElementDeclaration element = (XSDElementDeclaration) object;
          // The resolved declaration is the ref target or the element itself; only its container
          // is checked for the unresolved case.
          XSDConcreteComponent delegate = element.getResolvedElementDeclaration();
          // Unresolved when the target has no container, Declaration when the element resolves to
          // itself, ElementUse when it resolves to another element, as with ref="x" pointing at a
          // global element x.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            delegate.getContainer() == null
              ? "icons/full/xsd_obj16/XSDElementUnresolved.gif"
              : element.getResolvedElementDeclaration() == element
              ? "icons/full/xsd_obj16/XSDElementDeclaration.gif"
              : "icons/full/xsd_obj16/XSDElementUse.gif");
        }
      };
    }
    return xsdElementDeclarationItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDEnumerationFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDEnumerationFacetAdapter() {
    // Every create method follows this pattern of a null test, one anonymous subclass and a return
    // of the stored field.
    if (xsdEnumerationFacetItemProvider == null) {
      xsdEnumerationFacetItemProvider = new XSDEnumerationFacetItemProvider(this) {
        // Fixed icon for every enumeration facet, independent of its value.
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDEnumerationFacet.gif");
        }
      };
    }
    return xsdEnumerationFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDFractionDigitsFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDFractionDigitsFacetAdapter() {
    if (xsdFractionDigitsFacetItemProvider == null) {
      xsdFractionDigitsFacetItemProvider = new XSDFractionDigitsFacetItemProvider(this) {
        // Fraction digits facets get one icon whatever digit count they carry.
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDFractionDigitsFacet.gif");
        }
      };
    }
    return xsdFractionDigitsFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDIdentityConstraintDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDIdentityConstraintDefinitionAdapter() {
    // One shared provider for key, keyref and unique constraints; the category string picks among
    // them.
    if (xsdIdentityConstraintDefinitionItemProvider == null) {
      xsdIdentityConstraintDefinitionItemProvider = new XSDIdentityConstraintDefinitionItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDIdentityConstraintDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDIdentityConstraintDefinition attr = (XSDIdentityConstraintDefinition) object;
          // key gives the Key icon and keyref the KeyReference icon; every other category,
          // including unique and a null string, falls through to the Unique icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            "key".equals(attr.getStringIdentityConstraintCategory())
              ? "icons/full/xsd_obj16/XSDIdentityConstraintDefinitionKey.gif"
              : "keyref".equals(attr.getStringIdentityConstraintCategory())
              ? "icons/full/xsd_obj16/XSDIdentityConstraintDefinitionKeyReference.gif"
              : "icons/full/xsd_obj16/XSDIdentityConstraintDefinitionUnique.gif");
        }
      };
    }
    return xsdIdentityConstraintDefinitionItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDImportAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDImportAdapter() {
    if (xsdImportItemProvider == null) {
      xsdImportItemProvider = new XSDImportItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDImportItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Imports show one icon whether or not the imported schema was found.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDImport.gif");
        }
      };
    }
    return xsdImportItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDIncludeAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDIncludeAdapter() {
    if (xsdIncludeItemProvider == null) {
      xsdIncludeItemProvider = new XSDIncludeItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDIncludeItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Includes likewise show one fixed icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDInclude.gif");
        }
      };
    }
    return xsdIncludeItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDLengthFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDLengthFacetAdapter() {
    if (xsdLengthFacetItemProvider == null) {
      xsdLengthFacetItemProvider = new XSDLengthFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDLengthFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Length facets show a fixed icon independent of the length value.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDLengthFacet.gif");
        }
      };
    }
    return xsdLengthFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDMaxExclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMaxExclusiveFacetAdapter() {
    if (xsdMaxExclusiveFacetItemProvider == null) {
      xsdMaxExclusiveFacetItemProvider = new XSDMaxExclusiveFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDMaxExclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Max exclusive facet icon does not vary with the bound.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMaxExclusiveFacet.gif");
        }
      };
    }
    return xsdMaxExclusiveFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDMaxInclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMaxInclusiveFacetAdapter() {
    if (xsdMaxInclusiveFacetItemProvider == null) {
      xsdMaxInclusiveFacetItemProvider = new XSDMaxInclusiveFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDMaxInclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Fixed icon for max inclusive facets.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMaxInclusiveFacet.gif");
        }
      };
    }
    return xsdMaxInclusiveFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDMaxLengthFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMaxLengthFacetAdapter() {
    if (xsdMaxLengthFacetItemProvider == null) {
      xsdMaxLengthFacetItemProvider = new XSDMaxLengthFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDMaxLengthFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Fixed icon for max length facets.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMaxLengthFacet.gif");
        }
      };
    }
    return xsdMaxLengthFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDMinExclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMinExclusiveFacetAdapter() {
    if (xsdMinExclusiveFacetItemProvider == null) {
      xsdMinExclusiveFacetItemProvider = new XSDMinExclusiveFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDMinExclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Fixed icon for min exclusive facets.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMinExclusiveFacet.gif");
        }
      };
    }
    return xsdMinExclusiveFacetItemProvider;
  }
  
  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDMinInclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMinInclusiveFacetAdapter() {
    if (xsdMinInclusiveFacetItemProvider == null) {
      xsdMinInclusiveFacetItemProvider = new XSDMinInclusiveFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDMinInclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Fixed icon for min inclusive facets.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMinInclusiveFacet.gif");
        }
      };
    }
    return xsdMinInclusiveFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDMinLengthFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMinLengthFacetAdapter() {
    if (xsdMinLengthFacetItemProvider == null) {
      xsdMinLengthFacetItemProvider = new XSDMinLengthFacetItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDMinLengthFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Fixed icon for min length facets.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMinLengthFacet.gif");
        }
      };
    }
    return xsdMinLengthFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDModelGroupAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDModelGroupAdapter() {
    // Shared provider for sequence, choice and all groups; the compositor string decides the icon.
    if (xsdModelGroupItemProvider == null) {
      xsdModelGroupItemProvider = new XSDModelGroupItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDModelGroupItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDModelGroup group = (XSDModelGroup) object;
          // choice and all each have their own icon, and every other compositor, sequence or a
          // null string, falls to the Sequence icon.
          return ("choice".equals(group.getStringCompositor()))
            ? ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDModelGroupChoice.gif")
            : ("all".equals(group.getStringCompositor()))
            ? ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDModelGroupAll.gif")
            : ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDModelGroupSequence.gif");
        }
      };
    }
    return xsdModelGroupItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDModelGroupDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDModelGroupDefinitionAdapter() {
    // Shared provider for model group definitions and references to them.
    if (xsdModelGroupDefinitionItemProvider == null) {
      xsdModelGroupDefinitionItemProvider = new XSDModelGroupDefinitionItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDModelGroupDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDModelGroupDefinition attr = (XSDModelGroupDefinition) object;
          XSDConcreteComponent delegate = attr.getResolvedModelGroupDefinition();
          // Same three-way test as the declarations: no container gives ModelGroupUnresolved,
          // resolving to itself gives ModelGroupDefinition, and a group ref resolving to another
          // definition gives ModelGroupUse.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            delegate.getContainer() == null
              ? "icons/full/xsd_obj16/XSDModelGroupUnresolved.gif"
              : attr.getResolvedModelGroupDefinition() == attr
              ? "icons/full/xsd_obj16/XSDModelGroupDefinition.gif"
              : "icons/full/xsd_obj16/XSDModelGroupUse.gif");
        }
      };
    }
    return xsdModelGroupDefinitionItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDNotationDeclarationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDNotationDeclarationAdapter() {
    if (xsdNotationDeclarationItemProvider == null) {
      xsdNotationDeclarationItemProvider = new XSDNotationDeclarationItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDNotationDeclarationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Notation declarations show one fixed icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDNotationDeclaration.gif");
        }
      };
    }
    return xsdNotationDeclarationItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDNumericFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDNumericFacetAdapter() {
    if (xsdNumericFacetItemProvider == null) {
      xsdNumericFacetItemProvider = new XSDNumericFacetItemProvider(this) {
        public Object getImage(Object object) {
          // The numeric facet icon does not reflect the facet's value.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDNumericFacet.gif");
        }
      };
    }
    return xsdNumericFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDOrderedFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDOrderedFacetAdapter() {
    if (xsdOrderedFacetItemProvider == null) {
      xsdOrderedFacetItemProvider = new XSDOrderedFacetItemProvider(this) {
        public Object getImage(Object object) {
          // Ordered facet icon is fixed as well.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDOrderedFacet.gif");
        }
      };
    }
    return xsdOrderedFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDParticleAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDParticleAdapter() {
    // Particle provider, shared by every particle; its getImage combines the content's icon with
    // an overlay named after the occurrence bounds.
    if (xsdParticleItemProvider == null) {
      xsdParticleItemProvider = new XSDParticleItemProvider(this) {
        
        /**
         * Returns the occurrence name fragment for a lower bound.
         * @param index The occurrence bound.
         */
        private String getDigitFragment(int index) {
          // Maps a bound to a name piece: 0 gives Zero, 1 gives One and any other value gives N;
          // the caller only passes a minOccurs already known to be non-negative, so N means two or
          // more.
          String result = null;
          if (index == 0) {
            result = "Zero";
          }
          else if (index == 1) {
            result = "One";
          }
          else {
            result = "N";
          }
          return result;
        }
        
        /**
         * Returns an image based on this particle's content type.
         */
        public Object getImage(Object object) {
          XSDParticle particle = (XSDParticle) object;
          // The inherited getDelegate supplies the particle's content, such as an element, group
          // or wildcard; null sends the method to the plain XSDParticle icon.
          XSDParticleContent content = (XSDParticleContent) getDelegate(particle);
          if (content != null) {
            Collection images = new ArrayList();
            // The content icon is first in the list and forms the base layer the overlay is drawn
            // on.
            images.add(itemDelegator.getImage(content));
            String fragment = "icons/full/xsd_obj16/XSDOccurrence";
            int minOccurs = particle.getValueMinOccurs();
            // A maxOccurs of -1 is handled below as unbounded and is excluded from the
            // inconsistent-bounds test.
            int maxOccurs = particle.getValueMaxOccurs();
            // Inconsistent bounds use the generic N-to-M overlay.
            if (minOccurs < 0 || (minOccurs > maxOccurs && maxOccurs != -1)) {
              // Examples reaching this branch: minOccurs=-1 with any maximum, or minOccurs=3 with
              // maxOccurs=1, both give XSDOccurrenceNToM.gif.
              fragment += "NToM";
            }
            else {
              // The file name is the lower-bound piece plus an optional upper piece. Traces: 0..1
              // gives ZeroToOne, 1..unbounded gives OneToUnbounded, 0..5 gives ZeroToN, 2..5 gives
              // NToM, 2..2 gives N, 0..0 gives Zero.
              fragment += getDigitFragment(minOccurs);
              // Equal bounds add no upper piece, so 1..1 stays One and 3..3 stays N.
              if (minOccurs != maxOccurs) {
                if (maxOccurs == 1) {
                  fragment += "ToOne";
                }
                else if (maxOccurs == -1) {
                  fragment += "ToUnbounded";
                }
                else if (maxOccurs > 1) {
                  // Above one, the upper piece is ToN when the lower bound is 0 or 1 and ToM when
                  // the lower bound is already N, so 1..4 gives OneToN and 3..4 gives NToM.
                  fragment += particle.getValueMinOccurs() <= 1 ? "ToN" : "ToM";
                }
              }
            }
            // Exactly-one occurrence needs no overlay.
            if (!fragment.equals("icons/full/xsd_obj16/XSDOccurrenceOne")) {
              // Reached for every bound pair except 1..1; the overlay file is the built fragment
              // plus .gif.
              images.add(((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(fragment + ".gif"));
            }
            // With the overlay skipped the list holds one image, so the draw-point shift below
            // does not apply.
            return new ComposedImage(images) {
              public java.util.List getDrawPoints(Size size) {
                java.util.List result = super.getDrawPoints(size);
                // Same shift as for attribute uses: only the base icon's point moves, to y = -2,
                // and only when an overlay is present.
                if (result.size() > 1) {
                  ((Point) result.get(0)).y = -2;
                }
                return result;
              }
            };
          }
          else {
            // A particle with no delegate shows a single fixed icon and no occurrence overlay.
            return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDParticle.gif");
          }
        }

      };
    }
    return xsdParticleItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDPatternFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDPatternFacetAdapter() {
    if (xsdPatternFacetItemProvider == null) {
      xsdPatternFacetItemProvider = new XSDPatternFacetItemProvider(this) {
        public Object getImage(Object object) {
          // Pattern facets show one icon regardless of the expression.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDPatternFacet.gif");
        }
      };
    }
    return xsdPatternFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDRedefineAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDRedefineAdapter() {
    if (xsdRedefineItemProvider == null) {
      xsdRedefineItemProvider = new XSDRedefineItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDRedefineItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Redefines show a fixed icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDRedefine.gif");
        }
      };
    }
    return xsdRedefineItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDSchemaAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDSchemaAdapter() {
    if (xsdSchemaItemProvider == null) {
      xsdSchemaItemProvider = new XSDSchemaItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDSchemaItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Every schema root shows the same icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDSchema.gif");
        }
      };
    }
    return xsdSchemaItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDSimpleTypeDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDSimpleTypeDefinitionAdapter() {
    // Shared provider for simple type definitions of every variety.
    if (xsdSimpleTypeDefinitionItemProvider == null) {
      xsdSimpleTypeDefinitionItemProvider = new XSDSimpleTypeDefinitionItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDSimpleTypeDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDSimpleTypeDefinition std = (XSDSimpleTypeDefinition) object;
          // Containment is tested first, so an unattached list type still shows Unresolved; after
          // that list and union varieties get their own icons and atomic or a null variety falls
          // to the plain icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            ((XSDConcreteComponent) std).getContainer() == null
              ? "icons/full/xsd_obj16/XSDSimpleTypeDefinitionUnresolved.gif"
              : "list".equals(std.getStringVariety())
              ? "icons/full/xsd_obj16/XSDSimpleTypeDefinitionList.gif"
              : "union".equals(std.getStringVariety())
              ? "icons/full/xsd_obj16/XSDSimpleTypeDefinitionUnion.gif"
              : "icons/full/xsd_obj16/XSDSimpleTypeDefinition.gif");
        }
      };
    }
    return xsdSimpleTypeDefinitionItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDTotalDigitsFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDTotalDigitsFacetAdapter() {
    if (xsdTotalDigitsFacetItemProvider == null) {
      xsdTotalDigitsFacetItemProvider = new XSDTotalDigitsFacetItemProvider(this) {
        public Object getImage(Object object) {
          // Fixed icon for total digits facets.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDTotalDigitsFacet.gif");
        }
      };
    }
    return xsdTotalDigitsFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDWhiteSpaceFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDWhiteSpaceFacetAdapter() {
    if (xsdWhiteSpaceFacetItemProvider == null) {
      xsdWhiteSpaceFacetItemProvider = new XSDWhiteSpaceFacetItemProvider(this) {
        public Object getImage(Object object) {
          // Fixed icon for white space facets, whatever collapse mode they carry.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDWhiteSpaceFacet.gif");
        }
      };
    }
    return xsdWhiteSpaceFacetItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDWildcardAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDWildcardAdapter() {
    // One provider for wildcards in content models and in attribute positions.
    if (xsdWildcardItemProvider == null) {
      xsdWildcardItemProvider = new XSDWildcardItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDWildcardItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDWildcard wildcard = (XSDWildcard) object;
          // A wildcard whose refContainer is a particle sits in a content model and gets the
          // element wildcard icon; any other container, or none, gets the attribute wildcard icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            wildcard.refContainer() instanceof XSDParticle
              ? "icons/full/xsd_obj16/XSDWildcardElement.gif"
              : "icons/full/xsd_obj16/XSDWildcardAttribute.gif");
        }
      };
    }
    return xsdWildcardItemProvider;
  }

  /**
   * @see org.eclipse.xsd.provider.XSDItemProviderAdapterFactory#createXSDXPathDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDXPathDefinitionAdapter() {
    // Shared provider for the selector and field XPaths of identity constraints.
    if (xsdxPathDefinitionItemProvider == null) {
      xsdxPathDefinitionItemProvider = new XSDXPathDefinitionItemProvider(this) {
        /**
         * @see org.eclipse.xsd.provider.XSDXPathDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDXPathDefinition xpath = (XSDXPathDefinition) object;
          // selector gives the Selector icon, and field or any other variety, including null,
          // gives the Field icon.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(
            "selector".equals(xpath.getStringVariety())
              ? "icons/full/xsd_obj16/XSDXPathDefinitionSelector.gif"
              : "icons/full/xsd_obj16/XSDXPathDefinitionField.gif");
        }
      };
    }
    return xsdxPathDefinitionItemProvider;
  }

}
