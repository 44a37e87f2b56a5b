package com.ibm.etools.mft.esql.editor;

/**
 * Factory class to provide various colour, highlighting
 * and partitioning technologies for the ESQL editor.
 **/
public class EsqlEditorToolsFactory
{
    /** Licensing information */
    public static final String copyright =
          "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
          "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


  /** Manager for the editor's general color preferences*/
  private com.ibm.etools.mft.esql.editor.presentation.EsqlColorManager                fColorManager;

  /** The different partitions of the editor. */
  private com.ibm.etools.mft.esql.editor.partition.EsqlPartitionScanner              fPartitionScanner;

  /** Manager for the editor's text highlighting */
  private com.ibm.etools.mft.esql.editor.presentation.EsqlEditorTokenManager          fTokenManager;

  /** Timer used to periodically check the document's current partitioning. */
  private com.ibm.etools.mft.esql.editor.partition.EsqlRefreshPartitionTimer          fRefreshPartitionTimer;


  /** The SourceViewer for the ESQL editor. */
  private org.eclipse.jface.text.source.SourceViewer                                 fSourceViewer;


  /** The PreferenceStore for the ESQL editor preferences */
  private org.eclipse.jface.preference.IPreferenceStore                              fPreferenceStore;


  /** Listener for changes to the editor's preferences */
  private class PreferenceListener implements org.eclipse.jface.util.IPropertyChangeListener
  {
    /** Licensing information */
    public static final String copyright =
          "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
          "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /** {@inheritDoc} */
    public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event)
    {
      adaptToPreferenceChange(event);
    }
  }

  /** Listener for changes to the editor's preferences */
  private PreferenceListener fPreferenceListener = new PreferenceListener();


  /**
   * Constructor.  Initialises the factory.
   *
   * @param store  The PreferenceStore for the ESQL editor preferences
   **/
  public EsqlEditorToolsFactory(org.eclipse.jface.preference.IPreferenceStore store)
  {
    fPreferenceStore = store;
    // The store keeps a reference to this listener, and the inner class keeps a reference to the
    // factory, until dispose() removes it. Without dispose() the factory stays reachable for as
    // long as the store does.
    fPreferenceStore.addPropertyChangeListener(fPreferenceListener);

    fColorManager = new com.ibm.etools.mft.esql.editor.presentation.EsqlColorManager();
    // The token manager shares this factory's colour manager and preference store. The colour
    // manager must therefore exist before the token manager is built.
    fTokenManager = new com.ibm.etools.mft.esql.editor.presentation.EsqlEditorTokenManager(fColorManager, store);
    fPartitionScanner = new com.ibm.etools.mft.esql.editor.partition.EsqlPartitionScanner();
    fRefreshPartitionTimer = new com.ibm.etools.mft.esql.editor.partition.EsqlRefreshPartitionTimer();
  }


  /** No-longer required the factory - clean up */
  public void dispose()
  {
    // After dispose() every getter returns null, so callers must not use the factory's tools
    // afterwards.
    fPartitionScanner = null;

    if(fColorManager != null)
    {
      fColorManager.dispose();
      fColorManager = null;
    }

    // Nulling the store makes a second dispose() skip the listener removal instead of passing a
    // null listener.
    if(fPreferenceStore != null)
    {
      fPreferenceStore.removePropertyChangeListener(fPreferenceListener);
      fPreferenceStore = null;
      fPreferenceListener = null;
    }

    fTokenManager = null;
    fRefreshPartitionTimer = null;
   }


  /**
   * @return the manager for the editor's color preferences
   **/
  public com.ibm.etools.mft.esql.editor.presentation.EsqlColorManager getColorManager()
  {
    return fColorManager;
  }

  /**
   * @return the scanner for determining partitions of ESQL text
   **/
  public com.ibm.etools.mft.esql.editor.partition.EsqlPartitionScanner getPartitionScanner()
  {
    return fPartitionScanner;
  }

  /**
   * @return the manager for the editor's text highlighting
   **/
  public com.ibm.etools.mft.esql.editor.presentation.EsqlEditorTokenManager getEditorTokenManager()
  {
    return fTokenManager;
   }

  /**
   * @return the Timer used to periodically check the document's current partitioning.
   **/
  public com.ibm.etools.mft.esql.editor.partition.EsqlRefreshPartitionTimer getRefreshPartitionTimer()
  {
    return fRefreshPartitionTimer;
  }
  

  /**
   * Creates a document partitioner capable of partitioning
   * an ESQL document.
   *
   * @return the document partitioner
   **/
  public com.ibm.etools.mft.esql.editor.partition.EsqlDocumentPartitioner createDocumentPartitioner()
  {
    // Each call returns a new partitioner, but every partitioner shares the single scanner held
    // here. After dispose() the scanner passed in is null.
    return new com.ibm.etools.mft.esql.editor.partition.EsqlDocumentPartitioner(getPartitionScanner(), com.ibm.etools.mft.esql.editor.config.IEsqlContentType.ESQL_CONTENT_TYPES);
  }


  /**
   * Determines whether the preference change encoded by the given event
   * changes the behavior of one of its contained components.
   *
   * @param event  the event to be investigated
   * @return <code>true</code> if the event change encoded into the given
   *         event affects one or more of the contained components
   **/
  public boolean affectsBehavior(org.eclipse.jface.util.PropertyChangeEvent event)
  {
    // Only the token manager is consulted, so other preference keys never report as affecting
    // behaviour.
    return fTokenManager.affectsBehavior(event);
  }


  /**
   * Adapts the tools managed by this factory to the preference change
   * encoded in the given event.
   *
   * @param event - the property change event encoding the preference change.
   **/
  protected void adaptToPreferenceChange(org.eclipse.jface.util.PropertyChangeEvent event)
  {
    // Only preference changes that the token manager reports as relevant lead to an update. Other
    // changes are ignored, and the viewer is not redrawn for them.
    if(fTokenManager.affectsBehavior(event))
    {
      fTokenManager.adaptToPreferenceChange(event);
      // The viewer is optional. Until setSourceViewer() supplies one, or after it is set to null,
      // the token manager updates but nothing is redrawn.
      if(fSourceViewer != null)
      {
        fSourceViewer.refresh();
      }
    }
  }


  /**
   * Sets the SourceViewer for the ESQL editor.
   *
   * @param sourceViewer - the SourceViewer for the ESQL editor.
   **/
  public void setSourceViewer(org.eclipse.jface.text.source.SourceViewer sourceViewer)
  {
    // May be null, in which case preference changes no longer trigger a refresh.
    fSourceViewer = sourceViewer;
  }
}
