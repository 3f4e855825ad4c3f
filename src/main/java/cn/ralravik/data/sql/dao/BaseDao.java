/*
 * Declares an empty base class that several DAO classes here extend.
 */
package cn.ralravik.data.sql.dao;

public class BaseDao {
}
