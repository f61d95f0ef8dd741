/*
 * Constants keep the operators' leading $, so each name() equals the operator's spelling. The
 * query operators come first; from $inc on the update operators follow, with the deprecated null
 * checks last.
 */
package cn.sh.chineseall.framework.dao.core.hql;

/**
 * mongo 操作符.
 */
public enum Operator {
    $eq,
    $gt,
    $gte,
    $lt,
    $lte,
    $ne,
    $in,
    $nin,
    $like,
    $or,
    $and,
    $not,
    $nor,
    $exists,
    $type,
    $mod,
    $regex,
    $all,
    $size,

    $inc,
    $mul,
    $setOnInsert,
    $set,
    $unset,
    $min,
    $max,
    $currentDate,
    $addToSet, $pop, $pullAll, $pull, @Deprecated $pushAll, $push,

    @Deprecated $isNull, @Deprecated $isNotNull;


}
