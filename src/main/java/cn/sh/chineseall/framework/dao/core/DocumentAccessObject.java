/*
 * Declares a generic access contract for serializable documents keyed by a serializable id.
 * Several operations come in both single and collection forms, and loads returns its results as a
 * map from id to document.
 */
package cn.sh.chineseall.framework.dao.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public interface DocumentAccessObject<E extends Serializable, ID extends Serializable> {

    public E load(ID id);

    public Map<ID, E> loads(Collection<ID> ids);

    public boolean exists(ID id);

    public void insert(E document);

    public void inserts(Collection<E> documents);

    public E insertIfAbsent(ID id, E document);

    public E upsert(E document);

    public E replace(E document);

    public boolean remove(ID id);

    public long removes(Collection<ID> ids);
}
