/*
 * List helpers: toList copies an array into a new ArrayList, and splitList breaks a list into
 * consecutive sublists of at most maxAllowed items each.
 */
package net.symetra.mobile.droid.lib.types

object ListUtil {
    @JvmStatic
    fun <T> toList(array: Array<T>?): List<T> {
        val list = ArrayList<T>(array?.size ?: 0)
        // A null array returns the empty list early.
        for ( current in array ?: return list) {
            list.add(current)
        }
        return list
    }

    @JvmStatic
    fun <T> splitList(maxAllowed: Int, list : List<T>) : List<MutableList<T>> {
        val workingList = ArrayList<T>()
        workingList.addAll(list)

        val rtnList = ArrayList<MutableList<T>>()
        var index = 0
        while (workingList.isNotEmpty()) {
            rtnList.add(index, ArrayList())
            var count = 0
            // With five items and maxAllowed 2, the result has sublists of sizes 2, 2 and 1, in
            // the original order.
            while ((count < maxAllowed) and workingList.isNotEmpty()) {
                rtnList[index].add(workingList.removeAt(0))
                ++count
            }
            ++index
        }
        return rtnList
    }
}
