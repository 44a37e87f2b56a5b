package com.ibm.etools.msg.mxsd.provider;

import com.ibm.etools.emf.edit.provider.ComposedImage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.utilities.MSGAbstractPlugin;
import com.ibm.etools.xsd.XSDAttributeDeclaration;
import com.ibm.etools.xsd.XSDAttributeGroupDefinition;
import com.ibm.etools.xsd.XSDAttributeUse;
import com.ibm.etools.xsd.XSDComplexTypeDefinition;
import com.ibm.etools.xsd.XSDConcreteComponent;
import com.ibm.etools.xsd.XSDElementDeclaration;
import com.ibm.etools.xsd.XSDIdentityConstraintDefinition;
import com.ibm.etools.xsd.XSDModelGroup;
import com.ibm.etools.xsd.XSDModelGroupDefinition;
import com.ibm.etools.xsd.XSDParticle;
import com.ibm.etools.xsd.XSDParticleContent;
import com.ibm.etools.xsd.XSDSimpleTypeDefinition;
import com.ibm.etools.xsd.XSDWildcard;
import com.ibm.etools.xsd.XSDXPathDefinition;
import com.ibm.etools.xsd.provider.XSDAnnotationItemProvider;
import com.ibm.etools.xsd.provider.XSDAttributeDeclarationItemProvider;
import com.ibm.etools.xsd.provider.XSDAttributeGroupDefinitionItemProvider;
import com.ibm.etools.xsd.provider.XSDAttributeUseItemProvider;
import com.ibm.etools.xsd.provider.XSDComplexTypeDefinitionItemProvider;
import com.ibm.etools.xsd.provider.XSDElementDeclarationItemProvider;
import com.ibm.etools.xsd.provider.XSDEnumerationFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDFractionDigitsFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDIdentityConstraintDefinitionItemProvider;
import com.ibm.etools.xsd.provider.XSDImportItemProvider;
import com.ibm.etools.xsd.provider.XSDIncludeItemProvider;
import com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory;
import com.ibm.etools.xsd.provider.XSDLengthFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDMaxExclusiveFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDMaxInclusiveFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDMaxLengthFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDMinExclusiveFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDMinInclusiveFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDMinLengthFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDModelGroupDefinitionItemProvider;
import com.ibm.etools.xsd.provider.XSDModelGroupItemProvider;
import com.ibm.etools.xsd.provider.XSDNotationDeclarationItemProvider;
import com.ibm.etools.xsd.provider.XSDNumericFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDOrderedFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDParticleItemProvider;
import com.ibm.etools.xsd.provider.XSDPatternFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDRedefineItemProvider;
import com.ibm.etools.xsd.provider.XSDSchemaItemProvider;
import com.ibm.etools.xsd.provider.XSDSimpleTypeDefinitionItemProvider;
import com.ibm.etools.xsd.provider.XSDTotalDigitsFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDWhiteSpaceFacetItemProvider;
import com.ibm.etools.xsd.provider.XSDWildcardItemProvider;
import com.ibm.etools.xsd.provider.XSDXPathDefinitionItemProvider;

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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDAnnotationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAnnotationAdapter() {
    // Each provider is created once on first request and the same instance is returned afterwards;
    // the check is not synchronized.
    if (xsdAnnotationItemProvider == null) {
      xsdAnnotationItemProvider = new XSDAnnotationItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDAnnotationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          // Every icon is looked up by path through the editor plugin, which is cast to
          // MSGAbstractPlugin to reach getImage.
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDAnnotation.gif");
        }
      };
    }
    return xsdAnnotationItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDAttributeDeclarationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAttributeDeclarationAdapter() {
    if (xsdAttributeDeclarationItemProvider == null) {
      xsdAttributeDeclarationItemProvider = new XSDAttributeDeclarationItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDAttributeDeclarationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDAttributeDeclaration attr = (XSDAttributeDeclaration) object;
          // An unresolved reference resolves to a component with no container, which selects the
          // unresolved icon; a resolved declaration that is the object itself is a declaration,
          // otherwise the object is a reference and gets the use icon.
          XSDConcreteComponent delegate = attr.getResolvedAttributeDeclaration();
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDAttributeGroupDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAttributeGroupDefinitionAdapter() {
    if (xsdAttributeGroupDefinitionItemProvider == null) {
      xsdAttributeGroupDefinitionItemProvider = new XSDAttributeGroupDefinitionItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDAttributeGroupDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDAttributeGroupDefinition attr = (XSDAttributeGroupDefinition) object;
          // Same three-way choice as for attribute declarations: no container means unresolved,
          // self-resolution means a definition, anything else a reference.
          XSDConcreteComponent delegate = attr.getResolvedAttributeGroupDefinition();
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDAttributeUseAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDAttributeUseAdapter() {
    if (xsdAttributeUseItemProvider == null) {
      xsdAttributeUseItemProvider = new XSDAttributeUseItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDAttributeUseItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDAttributeUse particle = (XSDAttributeUse) object;
          // Falls back to the plain attribute-use icon when the use has no resolvable declaration.
          XSDAttributeDeclaration content = (XSDAttributeDeclaration) getDelegate(particle);
          if (content != null) {
            Collection images = new ArrayList();
            images.add(itemDelegator.getImage(content));
            // A required use gets no overlay; prohibited maps to a Zero overlay, and any other
            // value, including an unset one, to ZeroToOne.
            if (!"required".equals(particle.getStringUse())) {
              // The "One" branch is never taken, since required uses are filtered out by the
              // enclosing test.
              String suffix = ("prohibited".equals(particle.getStringUse()))
                ? "Zero"
                : ("required".equals(particle.getStringUse()))
                ? "One"
                : "ZeroToOne";
              String fragment = "icons/full/xsd_obj16/XSDOccurrence" + suffix;
              images.add(((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(fragment + ".gif"));
            }
            // The first image is lifted two pixels only when an overlay is present, matching the
            // particle images.
            return new ComposedImage(images) {
              public java.util.List getDrawPoints(Size size) {
                java.util.List result = super.getDrawPoints(size);
                if (result.size() > 1) {
                  ((Point) result.get(0)).y = -2;
                }
                return result;
              }
            };
          }
          else {
            return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDAttributeUse.gif");
          }
        }
      };
    }
    return xsdAttributeUseItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDComplexTypeDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDComplexTypeDefinitionAdapter() {
    if (xsdComplexTypeDefinitionItemProvider == null) {
      xsdComplexTypeDefinitionItemProvider = new XSDComplexTypeDefinitionItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDComplexTypeDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) object;
          // A complex type with no container is shown as unresolved.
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDElementDeclarationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDElementDeclarationAdapter() {
    if (xsdElementDeclarationItemProvider == null) {
      xsdElementDeclarationItemProvider = new XSDElementDeclarationItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDElementDeclarationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDElementDeclaration element = (XSDElementDeclaration) object;
          // No container on the resolved element selects the unresolved icon; an element that
          // resolves to itself is a declaration, otherwise a reference shown with the use icon.
          XSDConcreteComponent delegate = element.getResolvedElementDeclaration();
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDEnumerationFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDEnumerationFacetAdapter() {
    if (xsdEnumerationFacetItemProvider == null) {
      xsdEnumerationFacetItemProvider = new XSDEnumerationFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDEnumerationFacet.gif");
        }
      };
    }
    return xsdEnumerationFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDFractionDigitsFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDFractionDigitsFacetAdapter() {
    if (xsdFractionDigitsFacetItemProvider == null) {
      xsdFractionDigitsFacetItemProvider = new XSDFractionDigitsFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDFractionDigitsFacet.gif");
        }
      };
    }
    return xsdFractionDigitsFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDIdentityConstraintDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDIdentityConstraintDefinitionAdapter() {
    if (xsdIdentityConstraintDefinitionItemProvider == null) {
      xsdIdentityConstraintDefinitionItemProvider = new XSDIdentityConstraintDefinitionItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDIdentityConstraintDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDIdentityConstraintDefinition attr = (XSDIdentityConstraintDefinition) object;
          // Any category other than key or keyref, including null, is shown with the unique icon.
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDImportAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDImportAdapter() {
    if (xsdImportItemProvider == null) {
      xsdImportItemProvider = new XSDImportItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDImportItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDImport.gif");
        }
      };
    }
    return xsdImportItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDIncludeAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDIncludeAdapter() {
    if (xsdIncludeItemProvider == null) {
      xsdIncludeItemProvider = new XSDIncludeItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDIncludeItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDInclude.gif");
        }
      };
    }
    return xsdIncludeItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDLengthFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDLengthFacetAdapter() {
    if (xsdLengthFacetItemProvider == null) {
      xsdLengthFacetItemProvider = new XSDLengthFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDLengthFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDLengthFacet.gif");
        }
      };
    }
    return xsdLengthFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDMaxExclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMaxExclusiveFacetAdapter() {
    if (xsdMaxExclusiveFacetItemProvider == null) {
      xsdMaxExclusiveFacetItemProvider = new XSDMaxExclusiveFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDMaxExclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMaxExclusiveFacet.gif");
        }
      };
    }
    return xsdMaxExclusiveFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDMaxInclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMaxInclusiveFacetAdapter() {
    if (xsdMaxInclusiveFacetItemProvider == null) {
      xsdMaxInclusiveFacetItemProvider = new XSDMaxInclusiveFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDMaxInclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMaxInclusiveFacet.gif");
        }
      };
    }
    return xsdMaxInclusiveFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDMaxLengthFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMaxLengthFacetAdapter() {
    if (xsdMaxLengthFacetItemProvider == null) {
      xsdMaxLengthFacetItemProvider = new XSDMaxLengthFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDMaxLengthFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMaxLengthFacet.gif");
        }
      };
    }
    return xsdMaxLengthFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDMinExclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMinExclusiveFacetAdapter() {
    if (xsdMinExclusiveFacetItemProvider == null) {
      xsdMinExclusiveFacetItemProvider = new XSDMinExclusiveFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDMinExclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMinExclusiveFacet.gif");
        }
      };
    }
    return xsdMinExclusiveFacetItemProvider;
  }
  
  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDMinInclusiveFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMinInclusiveFacetAdapter() {
    if (xsdMinInclusiveFacetItemProvider == null) {
      xsdMinInclusiveFacetItemProvider = new XSDMinInclusiveFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDMinInclusiveFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMinInclusiveFacet.gif");
        }
      };
    }
    return xsdMinInclusiveFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDMinLengthFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDMinLengthFacetAdapter() {
    if (xsdMinLengthFacetItemProvider == null) {
      xsdMinLengthFacetItemProvider = new XSDMinLengthFacetItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDMinLengthFacetItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDMinLengthFacet.gif");
        }
      };
    }
    return xsdMinLengthFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDModelGroupAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDModelGroupAdapter() {
    if (xsdModelGroupItemProvider == null) {
      xsdModelGroupItemProvider = new XSDModelGroupItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDModelGroupItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDModelGroup group = (XSDModelGroup) object;
          // Any compositor other than choice or all, including null, is shown as a sequence.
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDModelGroupDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDModelGroupDefinitionAdapter() {
    if (xsdModelGroupDefinitionItemProvider == null) {
      xsdModelGroupDefinitionItemProvider = new XSDModelGroupDefinitionItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDModelGroupDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDModelGroupDefinition attr = (XSDModelGroupDefinition) object;
          // No container on the resolved group selects the unresolved icon; self-resolution means
          // a definition, otherwise a group reference.
          XSDConcreteComponent delegate = attr.getResolvedModelGroupDefinition();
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDNotationDeclarationAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDNotationDeclarationAdapter() {
    if (xsdNotationDeclarationItemProvider == null) {
      xsdNotationDeclarationItemProvider = new XSDNotationDeclarationItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDNotationDeclarationItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDNotationDeclaration.gif");
        }
      };
    }
    return xsdNotationDeclarationItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDNumericFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDNumericFacetAdapter() {
    if (xsdNumericFacetItemProvider == null) {
      xsdNumericFacetItemProvider = new XSDNumericFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDNumericFacet.gif");
        }
      };
    }
    return xsdNumericFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDOrderedFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDOrderedFacetAdapter() {
    if (xsdOrderedFacetItemProvider == null) {
      xsdOrderedFacetItemProvider = new XSDOrderedFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDOrderedFacet.gif");
        }
      };
    }
    return xsdOrderedFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDParticleAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDParticleAdapter() {
    if (xsdParticleItemProvider == null) {
      xsdParticleItemProvider = new XSDParticleItemProvider(this) {
        
        /**
         * Returns the occurrence name fragment for a lower bound.
         * @param index The occurrence bound.
         */
        private String getDigitFragment(int index) {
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
          // Without resolvable content the plain particle icon is used and no composed image is
          // built.
          XSDParticleContent content = (XSDParticleContent) getDelegate(particle);
          if (content != null) {
            Collection images = new ArrayList();
            images.add(itemDelegator.getImage(content));
            String fragment = "icons/full/xsd_obj16/XSDOccurrence";
            int minOccurs = particle.getValueMinOccurs();
            int maxOccurs = particle.getValueMaxOccurs();
            // Inconsistent bounds use the generic N-to-M overlay.
            if (minOccurs < 0 || (minOccurs > maxOccurs && maxOccurs != -1)) {
              fragment += "NToM";
            }
            else {
              // The lower bound maps to Zero, One or N, so an overlay name is built as lower
              // fragment plus optional upper fragment, e.g. min 0, max -1 gives
              // "XSDOccurrenceZeroToUnbounded".
              fragment += getDigitFragment(minOccurs);
              // Equal bounds add no upper fragment: min 1, max 1 yields "XSDOccurrenceOne", and
              // min 3, max 3 yields "XSDOccurrenceN".
              if (minOccurs != maxOccurs) {
                // A maxOccurs of 1 here means minOccurs is 0, since min above max was routed to
                // NToM, giving "ZeroToOne".
                if (maxOccurs == 1) {
                  fragment += "ToOne";
                }
                else if (maxOccurs == -1) {
                  fragment += "ToUnbounded";
                }
                else if (maxOccurs > 1) {
                  // A lower bound of 0 or 1 pairs with "ToN" (min 1, max 5 gives "OneToN"); a
                  // lower bound above 1 is already "N", so the upper becomes "ToM" (min 2, max 5
                  // gives "NToM").
                  fragment += particle.getValueMinOccurs() <= 1 ? "ToN" : "ToM";
                }
              }
            }
            // Exactly-one occurrence needs no overlay.
            if (!fragment.equals("icons/full/xsd_obj16/XSDOccurrenceOne")) {
              images.add(((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage(fragment + ".gif"));
            }
            // When an overlay was added, the first image is lifted two pixels so the two images
            // stack; with a single image the draw points are left as the superclass returns them.
            return new ComposedImage(images) {
              public java.util.List getDrawPoints(Size size) {
                java.util.List result = super.getDrawPoints(size);
                if (result.size() > 1) {
                  ((Point) result.get(0)).y = -2;
                }
                return result;
              }
            };
          }
          else {
            return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDParticle.gif");
          }
        }

      };
    }
    return xsdParticleItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDPatternFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDPatternFacetAdapter() {
    if (xsdPatternFacetItemProvider == null) {
      xsdPatternFacetItemProvider = new XSDPatternFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDPatternFacet.gif");
        }
      };
    }
    return xsdPatternFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDRedefineAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDRedefineAdapter() {
    if (xsdRedefineItemProvider == null) {
      xsdRedefineItemProvider = new XSDRedefineItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDRedefineItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDRedefine.gif");
        }
      };
    }
    return xsdRedefineItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDSchemaAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDSchemaAdapter() {
    if (xsdSchemaItemProvider == null) {
      xsdSchemaItemProvider = new XSDSchemaItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDSchemaItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDSchema.gif");
        }
      };
    }
    return xsdSchemaItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDSimpleTypeDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDSimpleTypeDefinitionAdapter() {
    if (xsdSimpleTypeDefinitionItemProvider == null) {
      xsdSimpleTypeDefinitionItemProvider = new XSDSimpleTypeDefinitionItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDSimpleTypeDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDSimpleTypeDefinition std = (XSDSimpleTypeDefinition) object;
          // Container is tested first, so an unresolved list or union type still gets the
          // unresolved icon; any variety other than list or union falls to the plain icon.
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDTotalDigitsFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDTotalDigitsFacetAdapter() {
    if (xsdTotalDigitsFacetItemProvider == null) {
      xsdTotalDigitsFacetItemProvider = new XSDTotalDigitsFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDTotalDigitsFacet.gif");
        }
      };
    }
    return xsdTotalDigitsFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDWhiteSpaceFacetAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDWhiteSpaceFacetAdapter() {
    if (xsdWhiteSpaceFacetItemProvider == null) {
      xsdWhiteSpaceFacetItemProvider = new XSDWhiteSpaceFacetItemProvider(this) {
        public Object getImage(Object object) {
          return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/xsd_obj16/XSDWhiteSpaceFacet.gif");
        }
      };
    }
    return xsdWhiteSpaceFacetItemProvider;
  }

  /**
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDWildcardAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDWildcardAdapter() {
    if (xsdWildcardItemProvider == null) {
      xsdWildcardItemProvider = new XSDWildcardItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDWildcardItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDWildcard wildcard = (XSDWildcard) object;
          // A wildcard held by a particle is an element wildcard; any other container, including
          // none, gets the attribute wildcard icon.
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
   * @see com.ibm.etools.xsd.provider.XSDItemProviderAdapterFactory#createXSDXPathDefinitionAdapter()
   */
  public com.ibm.etools.emf.notify.Adapter createXSDXPathDefinitionAdapter() {
    if (xsdxPathDefinitionItemProvider == null) {
      xsdxPathDefinitionItemProvider = new XSDXPathDefinitionItemProvider(this) {
        /**
         * @see com.ibm.etools.xsd.provider.XSDXPathDefinitionItemProvider#getImage(java.lang.Object)
         */
        public Object getImage(Object object) {
          XSDXPathDefinition xpath = (XSDXPathDefinition) object;
          // Any variety other than selector, including null, is shown as a field.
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
