/*
 * Declares an empty class with no fields, accessors or behaviour.
 */
package com.renreria.ylg.bean.nwbean;

public class CommentBean {
}
