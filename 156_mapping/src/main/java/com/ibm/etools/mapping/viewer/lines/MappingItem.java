package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

/**
 * One line of the mapping-lines model: a target statement and its target mappable, with the source
 * reference and source mappable it is drawn from (kind 1), or none (other kinds: a value without a
 * source reference, no value). On creation it registers itself with both mappables.
 */
public class MappingItem {
    public final MapStructureStatement target;
    public final TargetMappable targetMappable;
    public final MappableReferenceExpression source;
    public final SourceMappable sourceMappable;
    public final int kind;

    public MappingItem(MapStructureStatement target, TargetMappable targetMappable,
            MappableReferenceExpression source, SourceMappable sourceMappable, int kind) {
        this.target = target;
        this.targetMappable = targetMappable;
        this.source = source;
        this.sourceMappable = sourceMappable;
        this.kind = kind;
        if (targetMappable != null)
            targetMappable.addMappingItem(this);
        if (sourceMappable != null)
            sourceMappable.addMappingItem(this);
    }
}
