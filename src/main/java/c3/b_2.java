package c3;

import n2.c_2;

/**
 * Fixes c_2's type argument to a_2 and adds no members.
 */
public abstract class b_2 extends c_2<a_2> {
}
