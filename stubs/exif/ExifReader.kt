// Stand-in for the image-compress plugin's EXIF reader (r2.a_2's).
package exif

class ExifReader(path: String) : r2.a_2(path) { fun rotation() = m() }
