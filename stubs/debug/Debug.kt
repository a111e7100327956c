// Stand-in for the image-compress plugin's debug switch (t7.a_2's).
package debug

object Debug { val enabled get() = t7.a_2.c }
