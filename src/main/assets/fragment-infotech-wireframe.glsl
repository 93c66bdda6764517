#ifdef GL_FRAGMENT_PRECISION_HIGH
precision highp float;
#else
precision mediump float;
#endif
uniform vec3 LightPos;
varying vec3 v_position;
varying vec3 v_color;
varying vec3 v_normal;
varying vec3 v_barycentric;

// Only the edges are drawn: near an edge one barycentric component is close to 0.
void main()
{
    if (min(min(v_barycentric.x, v_barycentric.y), v_barycentric.z) > 0.03) discard;
    vec3 toLight = LightPos - v_position;
    gl_FragColor = vec4(v_color * min(__AMPLITUDE__FACTOR__ / dot(toLight, toLight), 1.0), 1.0);
}
