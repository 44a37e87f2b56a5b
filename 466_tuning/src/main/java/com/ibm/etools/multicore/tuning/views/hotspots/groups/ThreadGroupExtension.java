/*
 * Holds the four values passed to its constructor and returns them unchanged. The fields are
 * final, so each instance is fixed once built, and no argument is checked for null.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.groups;

/**
 * Package-private, so only code in this package can construct one.
 */
class ThreadGroupExtension implements IThreadGroupExtension {

    private final String id;
    private final String name;
    private final IGroupingStrategy strategy;
    private final IGroupingStrategyUI ui;
    
    public ThreadGroupExtension(String id, String name, IGroupingStrategy strategy, IGroupingStrategyUI ui) {
        this.id = id;
        this.name = name;
        this.strategy = strategy;
        this.ui = ui;
    }
    
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IGroupingStrategy getStrategy() {
        return strategy;
    }

    @Override
    public IGroupingStrategyUI getUI() {
        return ui;
    }

}
