/*
 * Holds one requested change to an app component as plain fields that Moshi maps by the JSON names
 * shown. An instance can be built from a live component entry or from a history record, and
 * instances sort by package, then label, then full component path.
 */
package app.model.entry;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;

import app.util2.CommonUtils;
import app.data.HistoryEntry;
import app.text.Collator;

import com.squareup.moshi.Json;

/**
 * Represents an action to be executed on a component.
 */
public class ComponentOperation implements Comparable {

    @Json(name = "applicationName")
    public String applicationName;

    @Json(name = "componentType")
    public ComponentType componentType;

    @Json(name = "label")
    public String label;

    @Json(name = "name")
    public String name;

    @Json(name = "operation")
    public Operation operation;

    @Json(name = "packageName")
    public String packageName;

    /**
     * applicationName comes from the entry's log tag, while name and packageName are read from its
     * wrapped component info.
     */
    public ComponentOperation(BaseEntry<?> baseEntry, Operation operation) {
        this.applicationName = baseEntry.getLogTag();
        this.componentType = baseEntry.getComponentType();
        this.label = baseEntry.label;
        this.name = baseEntry.info.name;
        this.operation = operation;
        this.packageName = baseEntry.info.packageName;
    }

    public ComponentOperation(HistoryEntry historyEntry) {
        this.applicationName = historyEntry.applicationName;
        this.componentType = historyEntry.componentType;
        this.label = historyEntry.label;
        this.name = historyEntry.name;
        this.operation = historyEntry.operation;
        this.packageName = historyEntry.packageName;
    }

    /**
     * Each level is compared with the collator; for example, two entries in one package both
     * labelled Sync are ordered by getComponentPath. packageName and label must be non-null,
     * because equals is called on them.
     */
    @Override
    public int compareTo(Object o) {
        ComponentOperation componentOperation = (ComponentOperation) o;
        if (!packageName.equals(componentOperation.packageName)) {
            return Collator.getInstance().compare(packageName, componentOperation.packageName);
        } else {
            return label.equals(componentOperation.label) ? Collator.getInstance().compare(getComponentPath(), componentOperation.getComponentPath()) : Collator.getInstance().compare(label, componentOperation.label);
        }
    }

    /**
     * Yields packageName alone when name is null or blank, else packageName/name; for example,
     * com.a with .Svc gives com.a/.Svc. A null packageName becomes the text null.
     */
    public String getComponentPath() {
        String str = String.valueOf(packageName);
        if (!CommonUtils.isEmptyOrBlank(name)) {
            str = str + "/" + name;
        }
        return str;
    }
}
