/*
 * Base for observers that watch a set of point indexes. setTBAttribute sets a pending flag when a
 * record's point index is registered, and notifyObservers calls update once and then clears the
 * flag. Three matching records before one notify therefore give a single update, and a notify with
 * nothing pending does nothing.
 */
package com.velrivik.tsmart.cloud.entity;

import java.util.HashMap;
import java.util.Map;

public abstract class TBObserver {
    private boolean hasUpdate;
    private Map<Integer, Integer> mIndexMap = new HashMap<>(0);

    public void addIndex(int pointIndex) {
        this.mIndexMap.put(pointIndex,pointIndex);
    }

    public boolean containsKey(int pointIndex) {
        return mIndexMap.containsKey(pointIndex);
    }

    public void notifyObservers() {
        if (this.hasUpdate) {
            update(this);
            this.hasUpdate = false;
        }
    }

    public void removeAllIndex() {
        mIndexMap.clear();
    }

    public void removeIndex(int pointIndex) {
        mIndexMap.remove(pointIndex);
    }

    abstract public void update(TBObserver observer);

    public void setTBAttribute(TBAttributeRec attributeRec) {
        if (this.containsKey(attributeRec.getPointIndex())) {
            this.hasUpdate = true;
        }
    }

    public void setTBAttribute(Map<String, TBAttributeRec> attributeRecMap){
        for (Map.Entry<String, TBAttributeRec> attributeRecEntry:attributeRecMap.entrySet()){
            setTBAttribute(attributeRecEntry.getValue());
        }
    }

}
