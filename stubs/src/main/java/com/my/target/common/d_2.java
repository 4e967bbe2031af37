// Stand-in for the myTarget SDK: the custom targeting parameters of an ad (age and gender).
package com.my.target.common;

public class d_2 {
    private int age;
    private int gender = -1;

    /**
     * Sets the age of the user.
     */
    public void a(int age) {
        this.age = age;
    }

    /**
     * Sets the gender of the user: 1 male, 2 female, -1 unknown.
     */
    public void b(int gender) {
        this.gender = gender;
    }
}
