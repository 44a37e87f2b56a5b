/*
 * Supplies icons and labels for tree elements of log, trace and problem-artifact models by testing
 * each element's runtime type in a fixed order. Log entries, records and problem artifacts are
 * passed to an IRecordFormatter looked up through the shared ExtensionPointHandler. When no
 * formatter applies, fixed plugin images or the model's own names are used instead. Decorated
 * icons are built by findImage, which lays an overlay descriptor onto a base image and caches the
 * composite in registry. Those cached images belong to this provider until dispose() releases
 * them, so dispose() must be called once the provider is no longer used.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.core.PDPluginImages;
import com.ibm.etools.pd.core.util.TString;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.exts.ExtensionPointHandler;
import com.ibm.etools.pd.ras.exts.IRecordFormatter;
import com.ibm.etools.pd.ras.util.ImageOverlayIcon;
import com.ibm.etools.pdartifacts.PD_BaseProblemArtifact;
import com.ibm.etools.pdartifacts.PD_CorrelationType;
import com.ibm.etools.pdartifacts.PD_Message;
import com.ibm.etools.pdartifacts.PD_ProblemArtifact_Token;
import com.ibm.etools.pdartifacts.PD_ProblemIncident;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCDefaultEvent;
import com.ibm.etools.perftrace.TRCDefaultRecord;
import com.ibm.etools.perftrace.TRCLogRecord;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.TRCRecordField;
import com.ibm.etools.waslog.TRCAnalysisEvent;
import com.ibm.etools.waslog.TRCWASLogEntry;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WASLogLabelProvider extends LabelProvider  implements ILabelDecorator {



    // Cache of decorated images, keyed by base image and overlay descriptor hash codes
    private Hashtable registry = new Hashtable();

    /**
     * Formatters are looked up by a name string: the element's own name for events and records,
     * and the fixed key "TRCWASLogEntry" for WAS entries and problem artifacts.
     */
    private ExtensionPointHandler eph = ExtensionPointHandler.getExtensionPointHandler();

    public Image getImage(Object element) {

		if (element instanceof TRCAnalysisEvent) {
			// Every analyzed event gets one of the two analysis icons, whatever its concrete type:
			// the not-found icon when its directive list is empty, the found icon otherwise.
			if ( ((TRCAnalysisEvent)element).isIsAnalyzed() )  {

				if ( (((TRCAnalysisEvent)element).getDirectives()).isEmpty())
					return RASPluginImages.getImage("analyze_notfound_ovr.gif");
				else
					return RASPluginImages.getImage("analyze_found_ovr.gif");

			} else {

				// Only unanalyzed TRCAnalysisEvent elements reach the checks from here down to
				// TRCRecordField; any other element skips straight to the problem-artifact and
				// model checks further below.
				if (element instanceof TRCWASLogEntry) {
					IRecordFormatter formatter = eph.getRecordFormatter("TRCWASLogEntry");
					if (formatter != null) {
						Image image  = formatter.getLogImage(element);
						// A null image from the formatter is passed through, so the entry shows no
						// icon rather than a default one.
						if (!(image == null)) return image;  else  return null;
					}
					return null;
				}

				if (element instanceof TRCDefaultEvent ) {
				   // Self registered External formatter
				   String eventname = ((TRCDefaultEvent)element).getName();
				   // With no registered formatter the element gets the forward_nav icon. If a
				   // formatter exists but returns no image, useDefaultImage() chooses between
				   // forward_nav and no icon at all.
				   if (eph.formatterDefinedFor(eventname)) {
				      IRecordFormatter formatter = eph.getRecordFormatter(eventname);
				      Image image = formatter.getLogImage((TRCDefaultEvent)element);
				      if (image != null) {
				          return image;
				      } else {
				          if (formatter.useDefaultImage() ) {
				              return RASPluginImages.getImage("forward_nav.gif");
				          } else {
				              return null;
				          }
				      }
				   } else {
				      return RASPluginImages.getImage("forward_nav.gif");
				   }
				}

				if (element instanceof TRCDefaultRecord) {
				   // Self registered external formatter
				   String recordname = ((TRCDefaultRecord)element).getName();
				   // Same formatter lookup as for events, keyed by the record's name.
				   if (eph.formatterDefinedFor(recordname)) {
				      IRecordFormatter formatter = eph.getRecordFormatter(recordname);
				      Image image =  formatter.getLogImage((TRCDefaultRecord)element);
				      if (image != null) {
				          return image;
				      } else {
				          if (formatter.useDefaultImage()) {
				              return RASPluginImages.getImage("forward_nav.gif");
				          } else {
				              return null;
				          }
				      }
				   } else {
				      return RASPluginImages.getImage("forward_nav.gif");
				   }
				}

				// These checks run in order and the first match returns, so an element matching
				// several types is handled by the earliest branch.
				if (element instanceof TRCLogRecord) {
				   // Self registered external formatter
				   String recordname = ((TRCLogRecord)element).getName();
				   if (eph.formatterDefinedFor(recordname)) {
				      IRecordFormatter formatter = eph.getRecordFormatter(recordname);
				      Image image =  formatter.getLogImage((TRCLogRecord)element);
				      if (image != null) {
				          return image;
				      } else {
				          if (formatter.useDefaultImage()) {
				              return RASPluginImages.getImage("forward_nav.gif");
				          } else {
				              return null;
				          }
				      }
				   } else {
				      return RASPluginImages.getImage("forward_nav.gif");
				   }
				}

				if (element instanceof TRCRecordField) {
				   return RASPluginImages.getImage("forward_nav.gif");
				}

			}
		}


       // Unanalyzed events that match none of the types above also continue here. Problem
       // artifacts share the WAS log entry formatter and get no icon if it is missing.
       if ( element instanceof PD_BaseProblemArtifact ||
            element instanceof PD_CorrelationType ||
            element instanceof PD_ProblemArtifact_Token  ||
            element instanceof PD_ProblemIncident) {
           IRecordFormatter formatter = eph.getRecordFormatter("TRCWASLogEntry");
           if(formatter != null ) {
              Image image = formatter.getLogImage(element);
              if (image != null) {
                  return image;
              } else {
                  return null;
              }
           } else {
              return null;
           }
       }

       // These checks run in order, so the first match wins; anything unmatched gets null, meaning
       // no icon.
       if (element instanceof  TRCAgent) return PDPluginImages.getImage("agent_log_obj.gif");
       if (element instanceof  TRCProcessProxy) return PDPluginImages.getImage("process_obj.gif");
       if (element instanceof  TRCNode) return PDPluginImages.getImage("node_obj.gif");
       if (element instanceof  TRCMonitor) return PDPluginImages.getImage("monitor_obj.gif");
       return null;

    }


	/**
	 * Overlays the found or not-found marker onto the given image for any TRCAnalysisEvent,
	 * caching the result through findImage; other elements get null.
	 */
	public Image decorateImage1(Image image, Object element)
	{
		if (element instanceof TRCAnalysisEvent) {
			if ( ((TRCAnalysisEvent)element).isIsAnalyzed() )
			//  Return image with decoration
			return findImage(image, RASPluginImages.getImageDescriptor("analyze_found_ovr.gif"));
		else
            // Return Not found image
            return findImage(image, RASPluginImages.getImageDescriptor("analyze_notfound_ovr.gif"));
        } else   return null;
	}

	public Image decorateImage(Image image, Object element)
    {

		// Returns null, meaning no decoration, unless the element is an analyzed TRCAnalysisEvent
		// that is also a TRCWASLogEntry or PD_Message. In that case the overlay descriptor comes
		// from the WAS log entry formatter.
		if ( !(element instanceof TRCAnalysisEvent) )
			return null;

		if ( !((TRCAnalysisEvent)element).isIsAnalyzed() )
			return null;

		if ( !(element instanceof TRCWASLogEntry || element instanceof PD_Message) )
			return null;

        IRecordFormatter formatter = eph.getRecordFormatter("TRCWASLogEntry");
        if (formatter != null ) {
            ImageDescriptor descriptor = formatter.getLogImageDescriptor(element);
            return findImage(image, descriptor);
        } else
            return null;
	}



   //  Disposes the decorated images cached in the registry.
   public void dispose()
   {
         // Only the composite images cached in registry are disposed here; images returned from
         // the plugin image classes or from formatters are not disposed by this method.
         Enumeration images = registry.elements();
         while (images.hasMoreElements())
         {

            Image image = (Image) images.nextElement();
            if (!image.isDisposed())
               image.dispose();
         }

		 // Clearing the map means a later findImage builds a fresh image instead of returning one
		 // that was already disposed.
		 registry.clear();
         super.dispose();
    }


   private Image findImage(Image image, ImageDescriptor descriptor)
   {
       Image decorated = null;

       // The key is the decimal hash code of the base image followed by that of the descriptor;
       // for example 1234 and 56 give "123456". The same pair therefore reuses one composite image
       // instead of creating a new one on each call.
       String key =  (String.valueOf(image.hashCode())).concat(String.valueOf(descriptor.hashCode()));
       decorated = (Image) registry.get(key);

       if (decorated == null) {

          // The descriptor goes into the fourth of the four overlay arrays, and the first three
          // are left empty.
          ImageOverlayIcon over = new ImageOverlayIcon(
	  			                                image,
	  			                                new ImageDescriptor[][] {
                                                    new ImageDescriptor[0],
                                                    new ImageDescriptor[0],
                                                    new ImageDescriptor[0],
                                                    new ImageDescriptor[] { descriptor },
                                                });
          // The new image is stored before it is returned so that dispose() can release it later.
          decorated = over.createImage();
          registry.put(key, decorated);
       }
       return decorated;
   }

   public String decorateText(String text, Object element)
   {
      // Text passes through unchanged; this provider decorates icons only.
      return text;
   }


    public String getText(Object element) {

   	   // A feature node is labelled with its feature's name, which requires the feature to be an
   	   // ENamedElement.
   	   if (element instanceof FeatureNode) {
       	   return ((ENamedElement)((FeatureNode)element).getFeature()).getName();
   	   }


       if ( element instanceof TRCWASLogEntry  || element instanceof PD_BaseProblemArtifact ||
            element instanceof PD_CorrelationType    || element instanceof PD_ProblemArtifact_Token ||
            element instanceof PD_ProblemIncident) {
            // A missing formatter yields an empty label rather than the unknown-label text.
            IRecordFormatter formatter = eph.getRecordFormatter("TRCWASLogEntry");
            if (formatter != null) {
                return formatter.labelAsString(element);
            }
            return "";
       }


       if (element instanceof TerminalNode) {
           return ((TerminalNode)element).getDescription();
       }

       if (element instanceof TRCProcessProxy) {
          return TString.getProcessName((TRCProcessProxy)element);
       }

       if (element instanceof TRCAgent) {
          return TString.getAgentName((TRCAgent)element);
       }


       if (element instanceof TRCNode) {
          return ((TRCNode)element).getName();
       }

       if (element instanceof TRCMonitor) {
          return ((TRCMonitor)element).getName();
       }

       // Every Resource shows the same localized log-file text.
       if (element instanceof Resource) {
           return RASPlugin.getResourceBundle().getString("RAS_LOG_FILE");
       }

       if (element instanceof TRCDefaultEvent) {
          String eventname = ((TRCDefaultEvent)element).getName();
          // A non-null label from the formatter takes priority; otherwise the event's own name is
          // shown.
          if (eph.formatterDefinedFor(eventname)) {
             IRecordFormatter formatter = eph.getRecordFormatter(eventname);
             String label = formatter.labelAsString((TRCDefaultEvent) element);
             if (label != null) {
                 return label;
             }
          }
          return ((TRCDefaultEvent)element).getName();
       }

       // TRCLogRecord is tested before TRCDefaultRecord, so an element of both types takes this
       // branch.
       if (element instanceof TRCLogRecord) {
          String eventname = ((TRCLogRecord)element).getName();
          if (eph.formatterDefinedFor(eventname)) {
             IRecordFormatter formatter = eph.getRecordFormatter(eventname);
             String label = formatter.labelAsString((TRCLogRecord) element);
             if (label != null) {
                 return label;
             }
          }
          return ((TRCLogRecord)element).getName();
       }


       if (element instanceof TRCDefaultRecord) {
         String recordname = ((TRCDefaultRecord)element).getName();
         if (eph.formatterDefinedFor(recordname)) {
            IRecordFormatter formatter = eph.getRecordFormatter(recordname);
            String label =  formatter.labelAsString((TRCDefaultRecord) element);
            if (label != null) {
               return label;
            }
         }

         return ((TRCDefaultRecord)element).getName();
       }

       if (element instanceof TRCRecordField) {
          return ((TRCRecordField)element).getName();
       }

      // Elements of any other type get the localized unknown-label string.
      return RASPlugin.getResourceBundle().getString("UNKNOWN_LABEL");
    }
}
