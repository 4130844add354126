/*
 * Declares lookups of ServiceDetail by range, type, weight or id, a full Category list, and bulk
 * list inserts; AppDatabase_Impl supplies QuickDaoImpl as its implementation.
 */
package me.oblato.ryze.data.db;

import java.util.List;

import me.oblato.ryze.data.model.Category;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ServiceItem;

public interface QuickDao {

    List<ServiceDetail> getSubjectsInRange(int offset, int limit);

    List<ServiceDetail> getSubjectsByType(int type);

    List<ServiceDetail> getSubjectsByWeight(int weight);

    List<ServiceDetail> getSubjectsOfType(int categoryType);

    ServiceDetail getSubject(int id);

    List<Category> getAllQuickTests();

    void insertSubjects(List<ServiceDetail> subjects);

    void insertQuickTests(List<Category> quickTests);

    void insertCategories(List<ServiceItem> categories);
}
