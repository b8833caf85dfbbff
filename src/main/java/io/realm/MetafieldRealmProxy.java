/*
 * Binds the Metafield model to rows of a Realm table named "Metafield", whose five nullable string
 * columns use id as the primary key. MetafieldColumnInfo resolves the column keys from the live
 * schema, and the static block builds the schema that table is expected to have. copyOrUpdate
 * turns an object into a managed one and copy turns a managed one into a detached one. Proxies are
 * never handed their row directly. A caller fills the per-thread BaseRealm.objectContext,
 * constructs the proxy, and then clears the context, and realm$injectObjectContext picks up the
 * realm, row and column info from it. After that, every getter reads from the row and every setter
 * writes to it.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

@SuppressWarnings("all")
public class MetafieldRealmProxy extends z7.Metafield
    implements RealmObjectProxy {

    /**
     * Holds the column key of each Metafield column, looked up by name once per schema so that
     * accessors can index the row without searching by name.
     */
    public static final class MetafieldColumnInfo extends ColumnInfo {
        public long idIndex;
        public long namespaceIndex;
        public long keyIndex;
        public long typeIndex;
        public long valueIndex;

        public MetafieldColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 is the number of columns registered below, and it has to match them.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Metafield");
            // Both names are the same here, and the returned key is kept for every later getString
            // or setString on this column.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.namespaceIndex = addColumnDetails("namespace", "namespace", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final MetafieldColumnInfo srcInfo = (MetafieldColumnInfo) src;
            final MetafieldColumnInfo dstInfo = (MetafieldColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.namespaceIndex = srcInfo.namespaceIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.valueIndex = srcInfo.valueIndex;
        }
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    static {
        // All five properties are STRING, so the one fieldType value is reused for each of them.
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        RealmFieldType fieldType = RealmFieldType.STRING;

        // The fourth argument is true only for id, which marks it as the primary key that
        // copyOrUpdate searches on and setId refuses to change.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id",
                              "", Property.convertFromRealmFieldType(fieldType, false), true, false);

        persistedProperties[1] = Property.nativeCreatePersistedProperty("namespace",
                              "", Property.convertFromRealmFieldType(fieldType, false), false, false);

        persistedProperties[2] = Property.nativeCreatePersistedProperty("key",
                              "", Property.convertFromRealmFieldType(fieldType, false), false, false);

        persistedProperties[3] = Property.nativeCreatePersistedProperty("type",
                              "", Property.convertFromRealmFieldType(fieldType, false), false, false);

        persistedProperties[4] = Property.nativeCreatePersistedProperty("value",
                              "", Property.convertFromRealmFieldType(fieldType, false), false, false);

        // No computed properties are attached (the array is empty), only the five persisted ones.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("", "Metafield", false, null);
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = schemaInfo;
    }
    public MetafieldColumnInfo columnInfo;
    public ProxyState<z7.Metafield> proxyState;

    public MetafieldRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed equivalent of object, taking the first of four paths that applies. A
     * managed, unfrozen object already in this Realm file is returned as-is. A source already in
     * cache gets its earlier copy. With update true, a row whose id matches is overwritten.
     * Otherwise a new row is created. cache is keyed by the source object and gains every result,
     * so a source seen twice in one operation maps to one managed object.
     */
    public static z7.Metafield copyOrUpdate(n0_2 realm, MetafieldColumnInfo columnInfo, z7.Metafield object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags){
        if (object instanceof RealmObjectProxy && !c1_2.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // Objects from another thread's Realm are rejected rather than read across
                // threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // Same canonical path means the same file, so no copy is made. A managed object
                // from a different file falls through and is copied like an unmanaged one.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {

                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        final RealmObjectProxy cachedRealmObject = cache.get(object);

        if (cachedRealmObject != null) {
            return (z7.Metafield) cachedRealmObject;
        }

        z7.Metafield realmObjectCopy = null;
        if (update) {
            Table table = realm.schema.getTable(z7.Metafield.class);
            final long _primaryKeyIndexInTheTable = columnInfo.idIndex;
            String primaryKeyValue = object.getId();
            long objKey;
            // A null id is a valid key value here: the search looks for the row whose id is null
            // instead of calling findFirstString with null.
            if (primaryKeyValue == null) {
                objKey = table.findFirstNull(_primaryKeyIndexInTheTable);
            } else {
                objKey = table.findFirstString(_primaryKeyIndexInTheTable, primaryKeyValue);
            }
            // -1 means no row has this id, so the call switches to the insert path, and later code
            // sees update as false.
            if (objKey == -1L) {
                update = false;
            } else {
                // The context must be filled before the proxy is constructed, because the new
                // proxy binds itself to whatever row it finds there. The finally clears it even if
                // construction throws, so a stale row is not bound by the next construction on
                // this thread.
                try {
                    UncheckedRow uncheckedRow = table.getUncheckedRow(objKey);
                    realmObjectContext.realm = realm;
                    realmObjectContext.row = uncheckedRow;
                    realmObjectContext.columnInfo = columnInfo;
                    realmObjectContext.acceptDefaultValue = false;
                    realmObjectContext.excludedFields = Collections.<String>emptyList();
                    realmObjectCopy = new MetafieldRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        // All five fields are written, including id. updateExistingTopLevelObject matches the row
        // by that primary key, so the proxy built above and the row now updated are the same
        // object.
        if (update) {
            final Table table = realm.schema.getTable(z7.Metafield.class);
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, flags);
            
            osObjectBuilder.addString(columnInfo.idIndex, object.getId());
            
            osObjectBuilder.addString(columnInfo.namespaceIndex, object.getNamespace());
            
            osObjectBuilder.addString(columnInfo.keyIndex, object.getKey());
            
            osObjectBuilder.addString(columnInfo.typeIndex, object.getType());
            
            osObjectBuilder.addString(columnInfo.valueIndex, object.getValue());
            
            osObjectBuilder.updateExistingTopLevelObject();
        } else {
            // The cache is checked again because update may have started true and been switched
            // off above.
            RealmObjectProxy cachedProxy = cache.get(object);
            if (cachedProxy != null) {
                realmObjectCopy = (z7.Metafield) cachedProxy;
            } else {
                final Table newTable = realm.schema.getTable(z7.Metafield.class);
                OsObjectBuilder osObjectBuilder2 = new OsObjectBuilder(newTable, flags);
                
                osObjectBuilder2.addString(columnInfo.idIndex, object.getId());
                
                osObjectBuilder2.addString(columnInfo.namespaceIndex, object.getNamespace());
                
                osObjectBuilder2.addString(columnInfo.keyIndex, object.getKey());
                
                osObjectBuilder2.addString(columnInfo.typeIndex, object.getType());
                
                osObjectBuilder2.addString(columnInfo.valueIndex, object.getValue());
                
                // The row is created with all values in one builder call, so the proxy's setters
                // are not used to fill it.
                UncheckedRow row = osObjectBuilder2.createNewObject();
                BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // The column info comes from the schema here, not from the columnInfo parameter,
                // so the new proxy uses the keys the schema currently holds.
                schema.checkColumnInfo();
                final ColumnInfo schemaColumnInfo = schema.columnIndices.getColumnInfo(z7.Metafield.class);
                List<String> excludeFields = Collections.<String>emptyList();
                objectContext.realm = realm;
                objectContext.row = row;
                objectContext.columnInfo = schemaColumnInfo;
                // With acceptDefaultValue false, setter calls made while this proxy is being
                // constructed leave the new row's values untouched.
                objectContext.acceptDefaultValue = false;
                objectContext.excludedFields = excludeFields;
                realmObjectCopy = new MetafieldRealmProxy();
                objectContext.clear();
                cache.put(object, (RealmObjectProxy) realmObjectCopy);
            }
        }
        return realmObjectCopy;
    }

    /**
     * Builds a detached z7.Metafield holding the current field values, down to maxDepth levels. It
     * returns null when newDepth exceeds maxDepth or object is null. For example, with maxDepth 0,
     * newDepth 0 copies and newDepth 1 returns null. object must be a managed proxy, because its
     * proxy state is read below.
     */
    public static z7.Metafield copy(z7.Metafield object, int newDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        
        if (newDepth <= maxDepth && object != null) {
            z7.Metafield unmanagedObject;
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(object);
            if (cachedObject == null) {
                unmanagedObject = new z7.Metafield();
                cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(newDepth, unmanagedObject));
            } else if (newDepth >= cachedObject.minDepth) {
                return (z7.Metafield) cachedObject.object;
            } else {
                // An earlier copy made deeper than now gets its fields refilled and minDepth
                // lowered. For example, minDepth 3 with newDepth 1 refills the copy and sets
                // minDepth to 1.
                unmanagedObject = (z7.Metafield) cachedObject.object;
                cachedObject.minDepth = newDepth;
            }
            n0_2 objectRealm = (n0_2) ((RealmObjectProxy) object).realmGet$proxyState().realm;
            unmanagedObject.setId(object.getId()) ;
            unmanagedObject.setNamespace (object.getNamespace());
            unmanagedObject.setKey (object.getKey()) ;
            unmanagedObject.setType (object.getType()) ;
            unmanagedObject.setValue (object.getValue()) ;
            return unmanagedObject;
            
        }

        return null;
        
    }

    
    @Override
    public String getId() {proxyState.realm.checkIfValid();

        return proxyState.row.getString(columnInfo.idIndex);
    }

    
    @Override
    public void setId(String value) {
        // While the proxy is under construction, the value is silently ignored, because
        // copyOrUpdate has already written id through OsObjectBuilder.
        if (!this.proxyState.underConstruction) {
            // The primary key is fixed once the object exists
            throw p1_2.a(this.proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
        }
    }
      
    
    @Override
    public String getNamespace() {proxyState.realm.checkIfValid();

        return proxyState.row.getString(columnInfo.namespaceIndex);
    }

    
    @Override
    public void setNamespace(String value) {
        ProxyState<z7.Metafield> proxyState = this.proxyState;
        // Once constructed, the value goes straight to the row, and null is stored with setNull
        // rather than setString.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.namespaceIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.namespaceIndex, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.namespaceIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.namespaceIndex, row.getObjectKey(), value, true);
            }
        }
    }
      
    
    @Override
    public String getKey() {proxyState.realm.checkIfValid();

        return proxyState.row.getString(columnInfo.keyIndex);
    }

    
    @Override
    public void setKey(String value) {
        // Same pattern as setNamespace: direct write after construction, and a write during
        // construction only when acceptDefaultValue is set.
        ProxyState<z7.Metafield> proxyState = this.proxyState;
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.keyIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.keyIndex, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.keyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.keyIndex, row.getObjectKey(), value, true);
            }
        }
    }
      
    
    @Override
    public String getType() {proxyState.realm.checkIfValid();

        return proxyState.row.getString(columnInfo.typeIndex);
    }

    
    @Override
    public void setType(String value) {
        // Same write rules as setNamespace, applied to the type column.
        ProxyState<z7.Metafield> proxyState = this.proxyState;
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.typeIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.typeIndex, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.typeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.typeIndex, row.getObjectKey(), value, true);
            }
        }
    }
      
    
    @Override
    public String getValue() {proxyState.realm.checkIfValid();

        return proxyState.row.getString(columnInfo.valueIndex);
    }

    
    @Override
    public void setValue(String value) {
        // Same write rules as setNamespace, applied to the value column, whose name also matches
        // this parameter.
        ProxyState<z7.Metafield> proxyState = this.proxyState;
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.valueIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.valueIndex, value);
            }
        } else if (proxyState.acceptDefaultValue) {
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.valueIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.valueIndex, row.getObjectKey(), value, true);
            }
        }
    }
      


    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null) {
            return false;
        }
        Class<?> otherClass = o.getClass();
        // An exact class match is required, so a plain z7.Metafield or a subclass is never equal
        // to a proxy.
        if (MetafieldRealmProxy.class != otherClass) {
            return false;
        }

        final MetafieldRealmProxy otherValue = (MetafieldRealmProxy) o;
        final BaseRealm realm = this.proxyState.realm;
        final BaseRealm otherRealm = otherValue.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = otherValue.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return this.proxyState.row.getObjectKey() == otherValue.proxyState.row.getObjectKey();

    }

    @Override
    public int hashCode()  {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long objKey = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 4294967301 is 2^32+5, and 2^32+5 XOR 1 = 2^32+4,
        // which casts to 4.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @SuppressWarnings("unused")
    @Override
    public void realm$injectObjectContext()  {
        if (proxyState != null) {
            return;
        }

        
        // The per-thread context must already hold the realm, row and column info. Otherwise the
        // proxy gets whatever values, or nulls, are there.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (MetafieldColumnInfo) objectContext.columnInfo;

        proxyState = new ProxyState<z7.Metafield>(this);
        proxyState.realm = objectContext.realm;
        proxyState.row = objectContext.row;
        proxyState.acceptDefaultValue = objectContext.acceptDefaultValue;
        proxyState.excludeFields = objectContext.excludedFields;
    }
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }


    
    @Override
    public String toString() {
        // If the c1_2.ke check fails, the placeholder is returned and no field is read.
        if (!c1_2.ke(this)) {
            return "Invalid object";
        }
        // Builds text such as Metafield =
        // proxy[{id:a},{namespace:null},{key:k},{type:t},{value:v}]. A null field prints as the
        // word null, and each getter is called twice.
        final StringBuilder stringBuilder = new StringBuilder("Metafield = proxy[");

        stringBuilder.append("{");
                stringBuilder.append("id:")
                .append(getId() != null ? getId() : "null");
            stringBuilder.append("}");
                stringBuilder.append(",");
            stringBuilder.append("{");
                stringBuilder.append("namespace:")
                .append(getNamespace() != null ? getNamespace() : "null");
            stringBuilder.append("}");
                stringBuilder.append(",");
            stringBuilder.append("{");
                stringBuilder.append("key:")
                .append(getKey() != null ? getKey() : "null");
            stringBuilder.append("}");
                stringBuilder.append(",");
            stringBuilder.append("{");
                stringBuilder.append("type:")
                .append(getType() != null ? getType() : "null");
            stringBuilder.append("}");
                stringBuilder.append(",");
            stringBuilder.append("{");
                stringBuilder.append("value:")
                .append(getValue() != null ? getValue() : "null");
            stringBuilder.append("}");
            stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
