/*
 * Declares lookup and saving of FortuneInfo records by date and name.
 */
package me.oblato.ryze.data.db;

import me.oblato.ryze.data.model.FortuneInfo;

public interface StarDao {
    FortuneInfo findStar(long st, String name);

    void insertStar(FortuneInfo info);
}
