package com.cleversolutions.basement

/**
 * Most-recently-added-first list in which each value appears at most once, matched by equals.
 */
open class LinkedStack<T> {

    var head: Node<T>? = null
        private set

    /**
     * Re-adding an existing value moves it to the head rather than duplicating it.
     */
    fun add(o: T) {
        remove(o)
        head = Node(o, head)
    }

    /**
     * Removes only the first match; a value not present leaves the list unchanged.
     */
    fun remove(o: T) {
        var node = head
        var before: Node<T>? = null
        while (node != null) {
            if (node.value == o) {
                if (before == null) head = node.next else before.next = node.next
                return
            }
            before = node
            node = node.next
        }
    }

    /**
     * Walks the values from the head; the next node is read before the action runs, so an action
     * that removes its own value does not cut the walk short.
     */
    inline fun forEach(action: (T) -> Unit) {
        var node = head
        while (node != null) {
            val next = node.next
            action(node.value)
            node = next
        }
    }

    class Node<T>(
        val value: T,
        var next: Node<T>?
    )
}
