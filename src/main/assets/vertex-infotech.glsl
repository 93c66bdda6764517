attribute vec3 a_position;
attribute vec3 a_color;
attribute vec3 a_normal;
attribute vec3 barycentric;
uniform mat4 u_projTrans;
varying vec3 v_position;
varying vec3 v_color;
varying vec3 v_normal;
varying vec3 v_barycentric;

void main()
{
    v_position = a_position;
    v_color = a_color;
    v_normal = a_normal;
    v_barycentric = barycentric;
    gl_Position = u_projTrans * vec4(a_position, 1.0);
}
